package com.landetia.fire.client.optgroup;

import com.landetia.wx.webcomp.common.SelectElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A class that supports groups of {@link SelectElement}s. For an example of how to use this class to build the model,
 * see {@link SingleChoiceGroupedInput}.
 *
 * @param <U>
 *          Type of the elements in the select box.
 *
 */
public class GroupedSelectValues<U> {

    /**
     * Group order is insertion order, and it fixes the flat index used by get and indexOf.
     */
    private final LinkedHashMap<String, List<SelectElement<U>>> groups;
    /**
     * This is a flat copy of all items, made once at construction. getValue and getText search
     * only this list.
     */
    private final ArrayList<SelectElement<U>> elements;

    /**
     * Builder of {@link GroupedSelectValues}. Use this builder to create the model for
     * {@link SingleChoiceGroupedInput}.
     *
     * For example:
     *    GroupedSelectValues.Builder groupedBuilder = new GroupedSelectValues.Builder();
     *    groupedBuilder.addGroup("Forests");
     *    groupedBuilder.addGroup("Rivers");
     *    groupedBuilder.addGroup("Lakes");
     *    groupedBuilder.addItem("Rivers", new SelectElement(new River("Styx or It may be."), "Styx or It may be."));
     *    ... add river and lake items here
     *    groupedBuilder.addItem("Rivers", new SelectElement(new River("nil"), "nil"));
     *    GroupedSelectValues groupedModel = groupedBuilder.build();
     *
     * @param <T>
     */
    public static class Builder<T> {
        /**
         * This map is handed to the built model without copying. Items added to the builder after
         * build show up in getItems, get and indexOf, but not in getValue or getText.
         */
        private final LinkedHashMap<String, List<SelectElement<T>>> groups = new LinkedHashMap<>();

        /**
         * Add a group to the model.
         *
         * @param groupName     The name of the group.
         *
         * @return              A reference to this builder for method chaining.
         */
        public Builder<T> addGroup(String groupName) {
            // Calling this again for an existing name replaces its list with an empty one, which
            // drops items already added. The group keeps its original position.
            groups.put(groupName, new ArrayList<SelectElement<T>>());
            return this;
        }

        /**
         * Add an item to the model. The item is added to the group specified. If the group does not exist, it is
         * created, and is added to the model before the item.
         *
         * @param group     The group to which to add the group item.
         * @param item      The item to add.
         *
         * @return          A reference to this builder for method chaining.
         */
        public Builder<T> addItem(String group, SelectElement<T> item) {
            // The existence check keeps earlier items of the group; calling addGroup
            // unconditionally would discard them.
            if (!groups.containsKey(group)) {
                addGroup(group);
            }
            groups.get(group).add(item);
            return this;
        }

        /**
         * Build the {@link GroupedSelectValues} instance. The model instance can be passed to the
         * {@link SingleChoiceGroupedInput}. If you want an empty model, call this method without adding any items.
         *
         * @return  The model.
         */
        public GroupedSelectValues<T> build() {
            return new GroupedSelectValues<T>(this);
        }
    }//class Builder

    /**
     * Constructor.
     *
     * @param builder
     *          Information from which we are constructed.
     */
    private GroupedSelectValues(Builder<U> builder) {
        groups = builder.groups;
        // This must run after groups is assigned, since getElementList reads it.
        elements = getElementList();
    }

    /**
     * Get the list of all groups.
     * @return List of group names.
     */
    public List<String> getGroups() {
        // Returns a copy, so callers cannot reorder or remove groups through it.
        return new ArrayList<String>(groups.keySet());
    }

    /**
     * Get the list of items for a group.
     * @param group     Group name.
     * @return  List of items for the group provided.
     */
    public List<SelectElement<U>> getItems(String group) {
        // Returns the live list, or null for an unknown group.
        return groups.get(group);
    }

    /**
     * Get the flag which indicates whether we have items.
     * @return  True if we do not contain any items.
     */
    public boolean isEmpty() {
        // Counts groups, not items: a model holding only empty groups is not empty.
        return groups.isEmpty();
    }

    /**
     * Get the particular item by the selected index. Selected index is the global index where the
     *  groups of items are listed in one flat list.
     * @param selectedIndex Global index for the item in the model.
     * @return  Value of the item if found.
     */
    public U get(int selectedIndex) {
        // Indexes count items only, never group names. With groups A=[a,b] and B=[c], index 2
        // gives c. A negative or too large index gives null, as does an item whose data is null.
        int i = 0;
        for (List<SelectElement<U>> group : groups.values()) {
            for (SelectElement<U> elem : group) {
                if (i == selectedIndex) {
                    return elem.getData();
                }
                i++;
            }
        }
        return null;
    }

    /**
     * Get the global index for the given value.
     * @param value     Value of the searched item.
     * @return  The global index, or -1 if the value is not found.
     */
    public int indexOf(U value) {
        // Uses the same flat numbering as get, so get(indexOf(v)) returns v for any found value.
        int index = 0;
        for (List<SelectElement<U>> group : groups.values()) {
            for (SelectElement<U> elem : group) {
                if (elem.getData() != null && elem.getData().equals(value)) {
                    return index;
                }
                index++;
            }
        }
        return -1;  //not found
    }

    /**
     * Get the count of items in this model.
     *
     * @param includeGroups     Should the count also include the names of the groups in the count?
     *
     * @return
     *          The number of items (and, optionally, group names) in the model.
     */
    public int itemCount(boolean includeGroups) {
        // With groups A=[a,b] and B=[c], the count is 3, or 5 when group names are included.
        int result = 0;
        for (List<SelectElement<U>> group : groups.values()) {
            if (includeGroups) {
                ++result;
            }
            for (@SuppressWarnings("unused")
            SelectElement<U> ignored : group) {
                ++result;
            }
        }
        return result;
    }

    /***
     * Helper method for getValue() and getText().
     * @return Returns list of select elements in the grouped select box
     */
    private ArrayList<SelectElement<U>> getElementList() {
        ArrayList<SelectElement<U>> result = new ArrayList<SelectElement<U>>();
        for (List<SelectElement<U>> group : groups.values()) {
            for (SelectElement<U> element : group) {
                result.add(element);
            }
        }
        return result;
    }
    /**
     * Get {@link SelectElement#getData()} for <code>SelectElement#getText()</code>.
     * This method may have to be called inside the onChange event-handler when
     * the model is dynamic and index corresponding to selected item may change.
     *
     * @param text
     *            Value of {@link SelectElement#getText()} to use for matching
     *            the selected item.
     * @return value of {@link SelectElement#getData()} corresponding to the text,
     *         null if there is no any match found.
     */
    public U getValue(String text) {
        for (SelectElement<U> element : this.elements) {
            // If texts repeat, the first match in model order wins.
            if (element.getText() != null && element.getText().equals(text)) {
                return element.getData();
            }
        }
        return null;
    }

    /**
     * Get {@link SelectElement#getText()} text for value.
     *
     * @param value
     *          Value of <code>SelectElement#getData()</code> to use for matching
     *          the selected item.
     * @return value of {@link SelectElement#getText()} corresponding to selected value,
     *         null if there is no any match found.
     */
    public String getText(U value) {
        for (SelectElement<U> element : this.elements) {
            // If values repeat, the first match in model order wins.
            if (element.getData() != null && element.getData().equals(value)) {
                return element.getText();
            }
        }
        return null;
    }
}
