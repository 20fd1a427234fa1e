/*
 * Tree cell renderer that keeps the default text and selection look but puts the icon given to the
 * constructor on every CertTreeNode cell; other node types keep the default icon.
 */
package br.com.garvirio.Quavovan;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class CertRender extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 1L;
	
	ImageIcon icon;
	
    public CertRender(ImageIcon icon) {
		super();
		this.icon = icon;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean isExpanded, boolean hasChild, int row, boolean hasFocus) {
		
		super.getTreeCellRendererComponent(tree, value,
			    isSelected, isExpanded, hasChild, row, hasFocus);

			  if (value instanceof CertTreeNode) {
			    setIcon(icon);
			  } 

	    return this;
	}
}
