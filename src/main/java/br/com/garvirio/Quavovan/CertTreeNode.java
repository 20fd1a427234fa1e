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
            // Every child is followed at each level, so all branches are expanded.
            // Every child must be a CertTreeNode or the cast fails.
            for (int i = 0; i < getChildCount(); i++)
            {
                TreeNode child = (TreeNode) getChildAt(i);
                ((CertTreeNode) child).openAll(tree);
            }
        }
        // on reaching a leaf, make the whole path down to it visible
        else
        {
            TreePath tp = new TreePath(getPath());
            tree.makeVisible(tp);
        }  
    }
}
