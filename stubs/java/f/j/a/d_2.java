// Stand-in for the skeleton screen: hiding it gives the list its own adapter back.
package f.j.a;

import androidx.recyclerview.widget.RecyclerView;

public class d_2 {
    private final RecyclerView list;
    private final RecyclerView.Adapter skeleton, actual;

    d_2(RecyclerView list, RecyclerView.Adapter skeleton, RecyclerView.Adapter actual) {
        this.list = list;
        this.skeleton = skeleton;
        this.actual = actual;
    }

    public boolean isShown() {
        return list.getAdapter() == skeleton;
    }

    public void hide() {
        if (isShown()) list.setAdapter(actual);
    }
}
