/*
 * Binds a list of items to RecyclerView rows: onCreateViewHolder inflates layoutId and builds a
 * holderClass instance by reflection, and onBindViewHolder hands the item at the row's position to
 * that holder's bind. items is read afresh on every count and every bind.
 */
package app.keyboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates layoutId for each row and creates holderClass, through its (View) constructor, to show
 * the row's item.
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapter.ItemHolder<T>> {

    public List<T> items = new ArrayList<>();
    public final int layoutId;
    public final Class<? extends ItemHolder<T>> holderClass;

    public RecyclerAdapter(int layoutId, Class<? extends ItemHolder<T>> holderClass) {
        this.layoutId = layoutId;
        this.holderClass = holderClass;
    }

    @Override
    public ItemHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches row views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        try {
            // getConstructor finds only public constructors, so a private, missing or abstract
            // holder constructor ends in the IllegalStateException below.
            return holderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(holderClass + " needs a public (View) constructor", e);
        }
    }

    @Override
    public void onBindViewHolder(ItemHolder<T> holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract static class ItemHolder<T> extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item);
    }
}
