/*
 * Bundles several unrelated jobs behind one MacFunction type, and each job reads the three public
 * Object fields as different types. The byte-array constructor sets up AES-CMAC: key holds the AES
 * key, and subkey and cache hold the two derived subkeys that computeMac mixes into the last
 * block. The State constructor supports isReady, which walks a chain of parent instances and
 * compares their State values with snapshots. buildKey, formatMessage, queryProgress and observe
 * cast the same fields to HmacParameters, lists, RoomDatabase, or LifecycleRegistry and Handler,
 * so each works only on an instance whose fields hold those types.
 */
package app.data;

import android.os.CancellationSignal;
import android.os.Handler;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.compose.util.ComposeHelpers;
import androidx.compose.runtime.State;
import app.holder.TaggedHolder;
import app.math.AppUiKt;
import com.google.crypto.tink.util.SecretBytes;
import kotlin.coroutines.Continuation;
import continuations.ContinuationImpl;
import database.RoomDatabase;
import database.SqlQuery;
import engine.EngineFactory;
import engine.KeyValidators;
import hmac.HmacKey;
import com.google.crypto.tink.mac.HmacParameters;
import hmac.HmacVariant;
import bytes.ImmutableBytes;
import app.media2.AppUtils;
import mac.MacFunction;
import security.HashUtil;

// The three fields hold different state depending on which constructor built the instance.
public final class AesCmac implements MacFunction {
    public Object cache;
    public Object key;
    public Object subkey;

    /**
     * Snapshots the State's current value so isReady can later tell whether it changed; parent may
     * be null, which ends the chain.
     */
    public AesCmac(State session, AesCmac parent) {
        this.key = session;
        this.subkey = parent;
        this.cache = session.getValue();
    }

    public AesCmac(byte[] keyBytes) throws GeneralSecurityException {
        KeyValidators.validateAesKeySize(keyBytes.length);
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        this.key = secretKeySpec;
        if (!HashUtil.isCompatible(1)) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        Cipher cipher = (Cipher) EngineFactory.CIPHER.strategy.getInstance("AES/ECB/NoPadding");
        cipher.init(1, secretKeySpec);
        // The first subkey is an encrypted all-zero block passed through doubleBlock, and the
        // second is doubleBlock of the first; mode 1 on the line above is Cipher.ENCRYPT_MODE.
        byte[] firstSubkey = ComposeHelpers.doubleBlock(cipher.doFinal(new byte[16]));
        this.subkey = firstSubkey;
        this.cache = ComposeHelpers.doubleBlock(firstSubkey);
    }

    /**
     * Leaves every field null, so a method fails on its casts or lookups until the fields hold the
     * types that method expects.
     */
    public AesCmac() {
    }

    /**
     * Checks HmacParameters in key, key bytes in subkey and an optional Integer ID in cache
     * against each other, then derives the output prefix from the ID.
     */
    public final HmacKey buildKey() throws GeneralSecurityException {
        com.google.crypto.tink.util.Bytes outputPrefix;
        HmacParameters parameters = (HmacParameters) this.key;
        if (parameters == null || ((TaggedHolder) this.subkey) == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (parameters.getKeySizeBytes() != ((SecretBytes) ((TaggedHolder) this.subkey).target).size()) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        HmacParameters.Variant noIdVariant = HmacVariant.NO_PREFIX;
        HmacParameters.Variant variant = parameters.getVariant();
        // An ID is required exactly when the variant is not NO_PREFIX; a mismatch in either
        // direction throws.
        if (variant != noIdVariant && ((Integer) this.cache) == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (variant == noIdVariant && ((Integer) this.cache) != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        if (variant == noIdVariant) {
            outputPrefix = ImmutableBytes.copyFrom(new byte[0]);
        } else if (variant == HmacVariant.ZERO_PREFIX) {
            // Builds one marker byte followed by the ID as a big-endian int, so ID 258 gives 00 00
            // 00 01 02; LEGACY_PREFIX builds the same bytes, and TAGGED_PREFIX uses marker 1,
            // giving 01 00 00 01 02.
            outputPrefix = ImmutableBytes.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.cache).intValue()).array());
        } else if (variant == HmacVariant.LEGACY_PREFIX) {
            outputPrefix = ImmutableBytes.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.cache).intValue()).array());
        } else {
            if (variant != HmacVariant.TAGGED_PREFIX) {
                throw new IllegalStateException("Unknown HmacParameters.Variant: " + ((HmacParameters) this.key).getVariant());
            }
            outputPrefix = ImmutableBytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.cache).intValue()).array());
        }
        return new HmacKey(parameters, outputPrefix);
    }

    @Override
    public final byte[] computeMac(int outputLength, byte[] data) throws GeneralSecurityException {
        // A tag is at most one AES block, and shorter lengths truncate it; a negative length
        // passes this check and makes Arrays.copyOf throw NegativeArraySizeException at the end.
        if (outputLength > 16) {
            throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
        }
        if (!HashUtil.isCompatible(1)) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        Cipher cipher = (Cipher) EngineFactory.CIPHER.strategy.getInstance("AES/ECB/NoPadding");
        cipher.init(1, (SecretKeySpec) this.key);
        // Rounds the block count up and keeps it at least 1, so empty input still gives one padded
        // block: 20 bytes gives 2, 32 gives 2, 0 gives 1.
        int blockCount = Math.max(1, (int) Math.ceil(data.length / 16.0d));
        byte[] lastBlock;
        if (blockCount * 16 == data.length) {
            lastBlock = AppUiKt.xorBytesWithOffsets((blockCount - 1) * 16, 0, 16, data, (byte[]) this.subkey);
        } else {
            // A partial tail is padded and XORed with cache, the second subkey; for 20 bytes,
            // bytes 16 to 19 form the tail, while a whole final block, as with 32 bytes, is XORed
            // with subkey instead.
            byte[] remainder = Arrays.copyOfRange(data, (blockCount - 1) * 16, data.length);
            if (remainder.length >= 16) {
                throw new IllegalArgumentException("x must be smaller than a block.");
            }
            // Pad the partial last block with 0x80 followed by zero bytes.
            byte[] padded = Arrays.copyOf(remainder, 16);
            padded[remainder.length] = -128;
            lastBlock = AppUiKt.xorBytes(padded, (byte[]) this.cache);
        }
        // Chaining starts from a zero state, and each block except the last is XORed into the
        // state and encrypted.
        byte[] state = new byte[16];
        for (int index = 0; index < blockCount - 1; index++) {
            state = cipher.doFinal(AppUiKt.xorBytesWithOffsets(0, index * 16, 16, state, data));
        }
        // The prepared last block is XORed with the chained state and encrypted once more, and the
        // result is cut to outputLength.
        return Arrays.copyOf(cipher.doFinal(AppUiKt.xorBytes(lastBlock, state)), outputLength);
    }

    /**
     * key holds literal segments, one more than subkey has type codes, and cache holds one format
     * string per position. Code 1 inserts text, 2 formats longValue, 3 intValue, 4
     * secondLongValue, and any other code inserts nothing. Segments ["Ep ", " at ", "s"], codes
     * [1, 2] and "%d" at position 1, with text "A" and longValue 30, give "Ep A at 30s".
     */
    public final String formatMessage(String text, long longValue, int intValue, long secondLongValue) {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        while (true) {
            List list = (List) this.subkey;
            if (index >= list.size()) {
                sb.append((String) ((List) this.key).get(((List) this.subkey).size()));
                return sb.toString();
            }
            sb.append((String) ((List) this.key).get(index));
            if (((Integer) ((List) this.subkey).get(index)).intValue() == 1) {
                sb.append(text);
            } else if (((Integer) ((List) this.subkey).get(index)).intValue() == 2) {
                sb.append(String.format(Locale.US, (String) ((List) this.cache).get(index), Long.valueOf(longValue)));
            } else if (((Integer) ((List) this.subkey).get(index)).intValue() == 3) {
                sb.append(String.format(Locale.US, (String) ((List) this.cache).get(index), Integer.valueOf(intValue)));
            } else if (((Integer) ((List) this.subkey).get(index)).intValue() == 4) {
                sb.append(String.format(Locale.US, (String) ((List) this.cache).get(index), Long.valueOf(secondLongValue)));
            }
            index++;
        }
    }

    /**
     * Binds scope to the first placeholder and key to the second, then passes the query, wrapped
     * in a mode-1 WatchStateCallable, to AppUtils.runQuery on the RoomDatabase in key, with a
     * fresh CancellationSignal.
     */
    public final Object queryProgress(String scope, String key, ContinuationImpl continuation) {
        SqlQuery query = SqlQuery.acquire("SELECT * FROM watch_progress WHERE scope = ? AND `key` = ?", 2);
        query.bindString(scope, 1);
        query.bindString(key, 2);
        return AppUtils.runQuery((RoomDatabase) this.key, new CancellationSignal(), new WatchStateCallable(this, query, 1), continuation);
    }

    /** The same read as Kotlin's suspend call makes it (WatchRepository): the caller's frame is no ContinuationImpl of this name. */
    public final Object queryProgress(String scope, String key, Continuation<? super ChannelProgress> continuation) {
        SqlQuery query = SqlQuery.acquire("SELECT * FROM watch_progress WHERE scope = ? AND `key` = ?", 2);
        query.bindString(scope, 1);
        query.bindString(key, 2);
        return AppUtils.runQuery((RoomDatabase) this.key, new CancellationSignal(), new WatchStateCallable(this, query, 1), continuation);
    }

    /**
     * Returns true once this instance or any ancestor holds a State value that differs by
     * reference from its construction snapshot, and false when no instance in the chain has
     * changed.
     */
    public final boolean isReady() {
        if (((State) this.key).getValue() != this.cache) {
            return true;
        }
        AesCmac parent = (AesCmac) this.subkey;
        return parent != null && parent.isReady();
    }

    /**
     * Runs the previously posted Q_2 directly before replacing it, then posts one for this event
     * to the front of the Handler queue so it goes ahead of queued messages; cache keeps it for
     * the next call.
     */
    public final void observe(Lifecycle.Event event) {
        Q_2 previous = (Q_2) this.cache;
        if (previous != null) {
            previous.run();
        }
        Q_2 next = new Q_2((LifecycleRegistry) this.key, event);
        this.cache = next;
        ((Handler) this.subkey).postAtFrontOfQueue(next);
    }
}
