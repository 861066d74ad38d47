package com.landetia.wx.sourcegroup.shared;

import com.landetia.platform.sdk.sourcegroup.v2.RootGroup;

import java.util.AbstractMap;

/**
 * RootGroupKey is an immutable pair of root group namespace and id.
 *
 */
public class RootGroupKey extends AbstractMap.SimpleImmutableEntry<String, String> {
    /**
     * Equality and hash come from SimpleImmutableEntry, so two keys with the same namespace and id
     * are equal and can stand in for each other as map or set keys.
     */
    private static final long serialVersionUID = 6067346789541062395L;

    /**
     * Constructs a key from the given namespace and id in <code>String</code> form.
     * <p>
     * To create a <code>RootGroupKey</code>, clients should use one of the <code>build()</code> methods.
     * 
     * @param namespace - The namespace of the root group.
     * @param groupId - The id of the root group.
     */
    RootGroupKey(String namespace, String groupId) {
        // The namespace is held as the entry key and the group id as the entry value; both getters
        // below rely on that order.
        super(namespace, groupId);
    }

    /**
     * Accessor method to get the namespace portion of a key instance.
     * 
     * @return the namespace parsed from the key.
     */
    public String getNamespace() {
        return getKey();
    }

    /**
     * Accessor method to get the groupId portion of a key instance.
     * 
     * @return the id parsed from the key.
     */
    public String getGroupId() {
        return getValue();
    }

    /**
     * Build a root group key from a root group object. Client is responsible for placing a valid group instance.
     * 
     * @param rootGroup a valid root group to build key from.
     * @return a root group key.
     */
    public static RootGroupKey build(RootGroup rootGroup) {
        // A null rootGroup throws NullPointerException here.
        return new RootGroupKey(rootGroup.getNamespace(), rootGroup.getId());
    }

    /**
     * Build a root group key from String namespace and groupId. Client is responsible for placing valid values.
     * 
     * @param namespace a valid root group namespace.
     * @param groupId a valid root group id.
     * @return a root group key.
     */
    public static RootGroupKey build(String namespace, String groupId) {
        return new RootGroupKey(namespace, groupId);
    }
}
