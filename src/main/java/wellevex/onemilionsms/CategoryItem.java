/*
 * Holds one category's id, interest value and title, set once in the constructor and read through
 * getters; CategoryAdapter displays the title.
 */
package wellevex.onemilionsms;

public class CategoryItem {
    private final int id;
    private final int interest;
    private final String title;

    public CategoryItem(int id, int interest, String title) {
        this.id = id;
        this.interest = interest;
        this.title = title;
    }

    public int getId() {
        return this.id;
    }

    public int getInterest() {
        return this.interest;
    }

    public String getTitle() {
        return this.title;
    }
}
