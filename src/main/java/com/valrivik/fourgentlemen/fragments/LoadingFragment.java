/*
 * Shows a progress spinner, built in code, as the whole content of a dialog.
 */
package com.valrivik.fourgentlemen.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while a request runs.
 */
public class LoadingFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back presses and outside taps cannot close it, so whoever shows it must also dismiss it.
        setCancelable(false);
        return new ProgressBar(getActivity());
    }
}
