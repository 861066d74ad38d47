package com.landetia.platform.sdk.rx;

import com.landetia.platform.sdk.util.Comparables;

import java.util.HashMap;
import java.util.function.Function;
import java.util.function.Supplier;

import rx.functions.Func1;

/**
 * Provides utility functions for creating filters (i.e. subclasses of {@link Func1}{@code <T, Boolean>}) to be used with
 * {@link rx.Observable#filter(Func1)} and {@link rx.Single#filter(Func1)}
 */
public final class Filters {

    private Filters() {
    }

    /**
     * Allow filters group by key
     *
     * @param groupExtractor    A method to extract the key value
     * @param filterFactory     A factory method that is capable of creating new filter methods for a key
     * @param                   <Key> The key object type used for grouping
     * @param                   <Item> The object type used by the filter
     * @return                  New filter method
     */
    public static <Item, Key> Func1<Item, Boolean> groupedFilter(Function<Item, Key> groupExtractor, Supplier<Func1<? super Item, Boolean>> filterFactory){
        // This map belongs to the returned function and is shared by all its calls. Each key gets
        // its own filter with its own state.
        HashMap<Key, Func1<? super Item, Boolean>> filters = new HashMap<>();
        return new Func1<Item, Boolean>() {
            @Override
            public Boolean call(Item t) {
                Key key = groupExtractor.apply(t);
                // The factory runs only the first time a key is seen. Later items with that key
                // reuse the same filter.
                Func1<? super Item, Boolean> filter = filters.computeIfAbsent(key, o -> filterFactory.get());
                return filter.call(t);
            }
        };
    }

    /**
     *  Drop non increasing Comparable elements
     *  get only maximum
     * @param <T> generic object type to be filtered
     *
     */
    public static <T extends Comparable<T>> Func1<T, Boolean> dropNonIncreasing() {
        return dropNonIncreasing(t -> t);
    }

    /**
     *
     * Drop elements with non-increasing serialNumber like methods
     * get only maximum
     * @param                  <Item> generic object type of the object to be filtered
     * @param <Key>            generic object type of the field of the object to compare in the filtered elements
     * @param keyExtractor     method for extraction the key field from an element
     *
     */
    public static <Item, Key extends Comparable<Key>> Func1<Item, Boolean> dropNonIncreasing(Function<Item, Key> keyExtractor) {
        // State lives in the returned function, so reusing one instance across streams carries the
        // maximum over.
        return new Func1<Item, Boolean>() {

            // Starts from Comparables.minimal(). Each accepted key replaces it.
            private Comparable<Key> previous = Comparables.minimal();

            @Override
            public Boolean call(Item t) {
                Key key = keyExtractor.apply(t);
                // Only a strictly greater key passes, so equal keys are dropped. For example, keys
                // 1, 3, 2, 3, 4 let 1, 3 and 4 through.
                if (previous.compareTo(key) < 0) {
                    previous = key;
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }
            }

        };
    }

}
