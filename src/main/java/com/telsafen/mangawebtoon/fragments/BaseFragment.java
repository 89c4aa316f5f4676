/*
 * Empty Fragment subclass that LoadableFragment extends; it adds no fields or behavior of its own.
 */
package com.telsafen.mangawebtoon.fragments;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

}
