/*
 * Supplies a grid's column count, a request hook given the current count, and the cell view for
 * each position of a list.
 */
package com.valrivik.fourgentlemen.ninegrid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface RequestDataListener<T> {
    int gridViewColumn();

    void request(int currCount);

    View getView(LayoutInflater inflater, int position, View convertView, ViewGroup gridView, List<T> list);
}
