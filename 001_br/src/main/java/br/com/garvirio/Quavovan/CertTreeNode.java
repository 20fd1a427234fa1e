package br.com.garvirio.Quavovan;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class CertTreeNode extends DefaultMutableTreeNode
{	
    private static final long serialVersionUID = 1L;

    public CertTreeNode(String title)
    {
        super(title);
    }

    public void openAll(JTree tree)
    {
         // recurse
        if (getChildCount() > 0)
        {
            // Only the first child is followed at each level, so just one branch is expanded.
            // Every child must be a CertTreeNode or the cast fails.
            TreeNode firstChild = (TreeNode) getChildAt(0);
            ((CertTreeNode) firstChild).openAll(tree);
        }
        // on reaching the first leaf, make the whole path down to it visible
        else
        {
            TreePath tp = new TreePath(getPath());
            tree.makeVisible(tp);
        }  
    }
}
