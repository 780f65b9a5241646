package com.brarofen.logv3.toolkit.treebuilder;

import android.view.View;

import com.brarofen.logv3.toolkit.LogTreeNode;

/** Builds the log tree of the window that holds a view. */
public interface LogTreeBuilder {
  LogTreeNode buildLogTree(View root);
}
