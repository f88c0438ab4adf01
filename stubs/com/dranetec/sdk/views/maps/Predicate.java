// Stand-in for the DraneTec live-location SDK (com.dranetec.sdk), which no registry here serves: a filter over map items.
package com.dranetec.sdk.views.maps;

public interface Predicate<T> {
    boolean apply(T item);
}
