/*
 * Declares getActions, which ActionChannelHolder implements by returning its actions field.
 */
package actions;

public interface ActionFlowProvider<T> {
    k5.h_2 getActions();
}
