// Stand-in for the skeleton-list builder: shows rows of a placeholder layout in place of the list's adapter.
package f.j.a;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class c {
    public static class b_2 {
        private final RecyclerView list;
        public RecyclerView.Adapter a_4;
        public int c;

        public b_2(RecyclerView list) {
            this.list = list;
        }

        public d_2 b() {
            int layout = c;
            RecyclerView.Adapter<RecyclerView.ViewHolder> skeleton = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    // This stub always shows six rows and leaves them unbound, while the library's
                    // builder takes a row count.
                    return 6;
                }
            };
            list.setAdapter(skeleton);
            return new d_2(list, skeleton, a_4);
        }
    }
}
