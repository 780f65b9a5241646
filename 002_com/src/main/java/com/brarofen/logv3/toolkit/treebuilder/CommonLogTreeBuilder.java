/*
 * Builds a tree of LogTreeNode objects for the window holding a given view, keeping only views
 * tagged with a module, page URI or URI anchor, plus the given view itself. The window is walked
 * breadth-first from its root view, so each view's ancestors are handled before it. findParentNode
 * can then attach each view under the nearest ancestor that already has a node, or under the
 * unnamed top node. addChildViews limits the walk to a ViewPager's current page, the topmost child
 * of the content frame, and children not marked as forbidden.
 */
package com.brarofen.logv3.toolkit.treebuilder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.logv3.toolkit.LogTreeNode;
import com.brarofen.logv3.toolkit.UriSegment;
import com.brarofen.logv3.toolkit.ViewPackage;
import com.brarofen.logv3.toolkit.ViewUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class CommonLogTreeBuilder implements LogTreeBuilder {
    @Override
    public LogTreeNode buildLogTree(View root) {
        // Top node with no module; views with no tagged ancestor are attached here.
        LogTreeNode rootNode = new LogTreeNode(null);
        // Maps each view that got a node to that node, for parent lookup.
        Map<View, LogTreeNode> nodeMap = new HashMap<View, LogTreeNode>();
        doBuildLogTree(root, nodeMap, rootNode);
        return rootNode;
    }

    protected void doBuildLogTree(View root, Map<View, LogTreeNode> nodeMap,
            LogTreeNode rootNode) {
        // The walk starts at the window's root, not at the given view, so tagged ancestors of the
        // given view become its parent nodes. The given view gets a node only if the walk reaches
        // it.
        View rootView = root.getRootView();
        List<View> viewList = new LinkedList<View>();
        viewList.add(rootView);
        while (!viewList.isEmpty()) {
            // remove(0) with appends at the end makes this a FIFO queue, giving breadth-first
            // order.
            View currView = viewList.remove(0);
            LogTreeNode node = null;
            // Children are queued even when this view gets no node, so tagged descendants of
            // untagged views are still found.
            addChildViews(currView, viewList);
            String module = LogManager.getModuleTag(currView);
            UrlPackage.Vertical vertical = LogManager.getPageVerticalTag(currView);
            UriSegment pageUri = LogManager.getPageUriTag(currView);
            String pageUriAnchor = LogManager
                    .getPageUriAnchorTag(currView);
            if (module == null && pageUri == null && pageUriAnchor == null) {
                // A vertical tag alone does not earn a node; only the given view is kept without
                // module or URI tags.
                if (currView != root) {
                    continue;
                }
            }
            LogTreeNode parentNode = findParentNode(currView, nodeMap,
                    rootNode);

            //module
            if (module != null) {
                node = new LogTreeNode(module, parentNode);
            }

            //vertical
            if (vertical != null) {
                if (node == null) {
                    node = new LogTreeNode(null, parentNode);
                }
                node.setVertical(vertical);
            }
            
            //uri
            if (pageUri != null || pageUriAnchor != null) {
                if (node == null) {
                    node = new LogTreeNode(null, parentNode);
                }
                node.setLogPageUriSegment(pageUri);
                node.setLogPageUriAnchor(pageUriAnchor);
                List<BasicNameValuePair> pageUriParams = LogManager
                        .getPageUriParamsTag(currView);
                node.setLogPageUriParams(pageUriParams);
            }

            // 在可点击视图中，将该视图的view_id, 位置等信息记录到对应节点。
            // 如果没有module节点，单独新建一个node，用来标识view_id
            if (currView == root) {
                ViewPackage viewPackage = LogManager.getViewPackageTag(currView);
                ViewLogPackage.IndexPackage indexPackage = LogManager.getLogIndexPackageTag(currView);
                if (node == null) {
                    node = new LogTreeNode(null, parentNode);
                }
                if (viewPackage != null) {
                    node.setViewPackage(viewPackage);
                }
                if (indexPackage != null) {
                    node.setIndexPackage(indexPackage);
                }
            }

            // Here node is never null: it was created by the module or URI branch or by the block
            // for the given view, since all other views were skipped above.
            ExtraPackage.Builder extraPackages = LogManager.getLogExtraPackageBuilder(currView);
            node.setExtraPackagesBuilder(extraPackages);

            parentNode.addChild(node);
            // Only views with nodes enter the map, so descendants skip past untagged views when
            // looking for a parent.
            nodeMap.put(currView, node);
        }
    }
    
    protected static void addChildViews(View currView, List<View> viewList) {
        if (currView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) currView;
            if (viewGroup instanceof ViewPager) {
                // only care about current child view if currView is viewPager
                View currentChild = ViewUtils.findCurrentChildView(((ViewPager) viewGroup));
                if (currentChild != null) {
                    viewList.add(currentChild);
                }
            } else if (viewGroup instanceof FrameLayout && viewGroup.getId() == android.R.id.content) {
                // only care about top child view if currView is top parent
                // view.
                if (viewGroup.getChildCount() > 0) {
                    // The last child is the one drawn on top.
                    viewList.add(viewGroup.getChildAt(viewGroup.getChildCount() - 1));
                }
            } else {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {

                    View child = viewGroup.getChildAt(i);

                    if (!LogManager.isForbiddenPageShow(child)) {
                        viewList.add(child);
                    }
                }
            }
        }
    }
    
    private static LogTreeNode findParentNode(View view,
            Map<View, LogTreeNode> nodeMap, LogTreeNode rootNode) {
        LogTreeNode parentNode = rootNode;
        ViewParent parent = view.getParent();
        // Stops at the first parent that is not a View, which is the top of the hierarchy; the top
        // node is then used.
        while (parent instanceof View) {
            LogTreeNode node = nodeMap.get(parent);
            if (node != null) {
                parentNode = node;
                break;
            }
            parent = parent.getParent();
        }
        return parentNode;
    }

}
