// A lost Tink primitive that DispatchAdapter's primitive constructor returns; nothing in the tree says more.
package O3;

public class a_2 {
}
