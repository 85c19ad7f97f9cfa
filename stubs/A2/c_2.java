// A lost two-field class whose fields DispatchAdapter's kinds 15 and 16 read; nothing in the tree says more.
package A2;

public class c_2 {
    public Object b;
    public Object c;
}
