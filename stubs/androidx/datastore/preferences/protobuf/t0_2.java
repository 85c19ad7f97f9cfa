// A lost class of DataStore's shaded protobuf that ChannelPicker's fourth role keeps; nothing in the tree says more.
package androidx.datastore.preferences.protobuf;

public class t0_2 {
}
