/*
 * One sort choice; it is Serializable, so it can be put in a Bundle.
 */
package shop.core.base.model;

import java.io.Serializable;

import f.v.a.e7;

public class SortOption implements Serializable {
    public String title;
    public e7 key;
    public boolean reverse;
}
