// Kotlin's Ref.IntRef (a counter that a compiled lambda shares) under its lost name, as CollectRemoteJob hands it to
// the flow's drop collector (k5.t_2). A Java class, as Kotlin source may not declare in kotlin.*.
package kotlin.jvm.internal;

public final class u {
    public int element;
}
