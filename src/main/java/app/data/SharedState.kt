/*
 * Stores values in three untyped slots, which different constructors and members read in different
 * ways: an AES-CMAC parameter builder, a locale-list cache, a store with one value per thread, a
 * byte-keyed list lookup, a view-model cache, a stream extractor selector and a Room DAO for
 * vod_items. Each role needs its slots filled first. setKeySize and setTagSize must run before
 * build, the mode-3 constructor before the per-thread accessors, the store constructor before
 * getViewModel, and the database setters before the DAO calls. A member used on an instance set up
 * for another role fails at its cast.
 */
package app.data

import android.net.Uri
import d2.w
import d2.y
import android.os.LocaleList
import java.io.EOFException
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.atomic.AtomicReference

// The three slots are shared by several unrelated uses; what each one holds depends on the
// constructor that created the instance and on which members are called afterwards.
public class SharedState : H0.d_2 {

  @JvmField
  public var value: Any? = null

  @JvmField
  public var instance: Any? = null

  @JvmField
  public var factory: Any? = null

  /**
   * Mode 3 gives the per-thread store an atomic reference to an initial map and a fresh lock
   * object. Every other mode puts an A2.b_2 built with 16 into value, and c() synchronizes on that
   * object.
   */
  public constructor(mode: Int) {
    when (mode) {
      3 -> {
        instance = AtomicReference(T.f.a)
        factory = Any()
      }
      else -> value = A2.b_2(16)
    }
  }

  public constructor(store: androidx.lifecycle.W_2, factory: androidx.lifecycle.ViewModelProvider.Factory, extras: I.s_2) {
    this.instance = store
    this.factory = factory
    this.value = extras
  }

  public constructor(instance: Method?, factory: Method?, value: Method?) {
    this.instance = instance
    this.factory = factory
    this.value = value
  }

  public constructor()

  @Throws(GeneralSecurityException::class)
  public fun build(): N3.e_2 {
    // build needs all three slots already set, and each unset slot raises a
    // GeneralSecurityException that names it. value must already hold a Variant, because no setter
    // here writes one.
    val keySizeBytes: Int = instance as Int? ?: throw GeneralSecurityException("key size not set")
    val tagSizeBytes: Int = factory as Int? ?: throw GeneralSecurityException("tag size not set")
    val curVariant: com.google.crypto.tink.mac.AesCmacParameters.Variant = value as com.google.crypto.tink.mac.AesCmacParameters.Variant? ?: throw GeneralSecurityException("variant not set")

    return N3.e_2(keySizeBytes, tagSizeBytes, curVariant)
  }

  @Throws(InvalidAlgorithmParameterException::class)
  public fun setKeySize(keySizeBytes: Int) {
    // Only 16 or 32 bytes pass. The message reports bits, so 24 gives "Invalid key size 192".
    if (keySizeBytes != 16 && keySizeBytes != 32) {
      throw InvalidAlgorithmParameterException(
        String.format(
          "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
          keySizeBytes * 8))
    }
    this.instance = keySizeBytes
  }

  @Throws(GeneralSecurityException::class)
  public fun setTagSize(tagSizeBytes: Int) {
    // The accepted range is 10 to 16 inclusive, so 9 and 17 both throw.
    if (tagSizeBytes < 10 || 16 < tagSizeBytes) {
      throw GeneralSecurityException("Invalid tag size for AesCmacParameters: $tagSizeBytes")
    }
    this.factory = tagSizeBytes
  }

  override fun c(): H0.c_2 {
    val systemLocales = LocaleList.getDefault()
    synchronized(value as A2.b_2) {
      val cached = factory as H0.c_2?
      if (cached == null || systemLocales !== instance as LocaleList?) {
        val systemSize = systemLocales.size()
        val mutableList = ArrayList<H0.b_2>(systemSize)
        for (index in 0 until systemSize) {
          mutableList.add(
            H0.b_2(
            H0.a_2(systemLocales[index])))
        }
        val newCached = H0.c_2(mutableList)
        instance = systemLocales
        factory = newCached
        return newCached
      }
      return cached
    }
  }

  public fun getForCurrentThread(): Any? {
    // One thread, the one whose id equals L.b_2.a_3, uses the plain value slot with no lock or
    // map.
    if (Thread.currentThread().id == L.b_2.a_3) {
      return value
    }
    // Reads take no lock: they look up the map the reference currently holds, and a negative index
    // means no entry, which gives null.
    val threadLocalMap = (instance as AtomicReference<*>).get() as T.e_2
    val index = threadLocalMap.a(Thread.currentThread().id)
    return if (index >= 0) threadLocalMap.c[index] else null
  }

  public fun setForCurrentThread(value: Any?) {
    val currentThreadId = Thread.currentThread().id
    if (currentThreadId == L.b_2.a_3) {
      this.value = value
      return
    }
    // Writers serialize on the factory object. An existing entry is overwritten in place.
    // Otherwise the map returned by b() replaces the reference, so a lock-free reader sees either
    // the old map or the new one.
    synchronized(factory!!) {
      val threadLocalMap = (instance as AtomicReference<*>).get() as T.e_2
      val index = threadLocalMap.a(currentThreadId)
      if (index >= 0) {
        threadLocalMap.c[index] = value
        return
      }
      @Suppress("UNCHECKED_CAST")
      (instance as AtomicReference<Any?>).set(threadLocalMap.b(currentThreadId, value))
    }
  }

  public val readPosition: Long
    get() {
      // Returns -1 until selectExtractor has stored an input.
      val input = value as d2.l_2?
      return input?.w ?: -1L
    }

  public fun lookupBytes(keyData: ByteArray): List<*> {
    val key = F3.l_2(keyData)
    // The bytes are wrapped in F3.l_2 to form the key, and a key with no entry gives an empty
    // list, not null.
    val list = (instance as ConcurrentMap<*, *>)[key] as List<*>?
    return list ?: emptyList<Any>()
  }

  public fun getViewModel(modelClass: kotlin.jvm.internal.ClassReference, key: String): androidx.lifecycle.S_2 {
    val store = instance as androidx.lifecycle.W_2
    val viewModels = store.a
    val viewModel = viewModels[key] as androidx.lifecycle.S_2?

    // Instance check of the requested class, including function and primitive types.
    val jClass = modelClass.t
    val arity = (kotlin.jvm.internal.e_2.u as Map<*, *>)[jClass] as Int?
    val isInstance = if (arity != null) {
      kotlin.jvm.internal.z_2.d(arity, viewModel)
    } else {
      (if (jClass.isPrimitive) app.compose.util.C_2.J(kotlin.jvm.internal.x_2.a(jClass)) else jClass).isInstance(viewModel)
    }

    val viewModelFactory = factory as androidx.lifecycle.ViewModelProvider.Factory
    // In the isInstance branch a null entry fails the check, so an absent key leads to creation
    // below.
    if (isInstance) {
      // Before a cached model is reused, factories of type V_2 get d() called with it.
      if (viewModelFactory is androidx.lifecycle.V_2) {
        viewModelFactory.d(viewModel!!)
      }
      return viewModel as androidx.lifecycle.S_2
    }

    // The factory receives extras built from the stored ones, with the key put under v1.d_2.a.
    val extras = t1.b_2(value as I.s_2)
    @Suppress("UNCHECKED_CAST")
    (extras.t as LinkedHashMap<Any?, Any?>).put(v1.d_2.a, key)
    // Three factory overloads are tried in turn. First b takes the class reference and extras. On
    // AbstractMethodError, c takes the converted class and extras. On a second
    // AbstractMethodError, a takes the class alone.
    val createdViewModel: androidx.lifecycle.S_2 = try {
      viewModelFactory.b(modelClass, extras)
    } catch (e: AbstractMethodError) {
      try {
        viewModelFactory.c(app.compose.util.C_2.I(modelClass), extras)
      } catch (e2: AbstractMethodError) {
        viewModelFactory.a(app.compose.util.C_2.I(modelClass))
      }
    }

    // The new model replaces any earlier one under the same key, and the displaced model has b()
    // called on it.
    val oldViewModel = viewModels.put(key, createdViewModel) as androidx.lifecycle.S_2?
    oldViewModel?.b()
    return createdViewModel
  }

  public fun selectExtractor(
    dataReader: C1.h_2,
    uri: Uri?,
    responseHeaders: Map<*, *>?,
    position: Long,
    length: Long,
    output: d2.q_2?
  ) {
    // A fresh input is stored on every call, even when an extractor is already chosen, so
    // readPosition follows the latest input.
    val input = d2.l_2(dataReader, position, length)
    this.value = input
    // A chosen extractor is kept, and later calls return before g(output) is called again.
    if (factory as d2.o_2? != null) {
      return
    }

    val extractors: Array<d2.o_2> = (instance as d2.r_2).g(uri, responseHeaders)
    val extractorCount = extractors.size
    z3.t_2.g("expectedSize", extractorCount)
    val sniffFailureDetails = z3.K_2(extractorCount)
    if (extractors.size == 1) {
      // The common case of a single extractor.
      factory = extractors[0]
    } else {
      // Candidates are sniffed in order and the first whose j(input) returns true wins. Each
      // rejection adds its h() details to the failure list, while an EOFException skips to the
      // next candidate without recording anything.
      for (extractorToAttempt in extractors) {
        try {
          if (extractorToAttempt.j(input)) {
            factory = extractorToAttempt
            break
          }
          sniffFailureDetails.d(extractorToAttempt.h())
        } catch (e: EOFException) {
          // Do nothing.
        } finally {
          // The condition checked after each attempt holds if an extractor has been chosen or if
          // the input is still at the start position. y is reset to 0 before the next candidate.
          z1.c_2.l(factory as d2.o_2? != null || input.w == position)
          input.y = 0
        }
      }

      if (factory as d2.o_2? == null) {
        // The extractor names are joined with ", " for the message. uri must be non-null at this
        // point, and the exception carries the collected failure details.
        val extractorNames =
          O2.J_2(", ", 7).h(
            z3.t_2.A(
            z3.N_2.r(extractors),
            M2.a0_2(11)
          )
          )
        val message = "None of the available extractors ($extractorNames) could read the stream."
        uri!!
        val failures = sniffFailureDetails.h()
        val exception = androidx.media3.exoplayer.source.UnrecognizedInputFormatException(message, uri, failures)
        z3.N_2.q(failures)
        throw exception
      }
    }

    (factory as d2.o_2).g(output)
  }

  /**
   * The VOD DAO (the no-argument constructor, as AppDatabase_Impl wires it): the database in
   * instance, the insert adapter in factory and the clear statement (DELETE FROM vod_items) in value;
   * the database and the insert adapter again in source and current, the names that DatabaseTask reads.
   */
  @JvmField public var source: Any? = null
  @JvmField public var current: Any? = null
  /**
   * Each setter writes both the slot and its alias, keeping the two names in step. Assigning the
   * slot field directly leaves the alias stale.
   */
  public var database: androidx.room.RoomDatabase
    get() = instance as androidx.room.RoomDatabase
    set(database) { instance = database; source = database }
  public var insertAdapter: InsertAdapter
    get() = factory as InsertAdapter
    set(adapter) { factory = adapter; current = adapter }
  public var clearStatement: MaintenanceSqlStatement
    get() = value as MaintenanceSqlStatement
    set(clear) { value = clear; statement = clear }

  /** The clear statement again, under the name that TransactionRunner reads. */
  @JvmField public var statement: Any? = null

  @Suppress("UNCHECKED_CAST")
  public fun observeAll(): kotlinx.coroutines.flow.Flow<List<VodEntity>> = androidx.room.CoroutinesRoom.createFlow(database, false,
    arrayOf("vod_items"), agent.task.DatabaseTask(this, 15, androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM vod_items", 0)))
    as kotlinx.coroutines.flow.Flow<List<VodEntity>>

  /** The category of the movie with [streamId]; null when it has none or isn't stored. */
  public suspend fun categoryOf(streamId: Int): String? = androidx.room.CoroutinesRoom.execute(database, false, java.util.concurrent.Callable {
    // use closes the cursor after the first row, if there is one, has been read.
    database.query("SELECT categoryName FROM vod_items WHERE streamId = ?", arrayOf(streamId)).use {
      if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
    }
  })

  public suspend fun deleteAll() {
    // The clear statement runs with inTransaction set to true.
    androidx.room.CoroutinesRoom.execute(database, true, java.util.concurrent.Callable { database.runStatement(clearStatement) })
  }
}
