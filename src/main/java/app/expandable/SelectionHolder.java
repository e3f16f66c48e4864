/*
 * Stores and reports one integer selection type for an item.
 */
package app.expandable;

public interface SelectionHolder {

    void setSelection(int selectionType);

    int getSelection();
}
