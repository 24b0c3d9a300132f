/*
 * Repository link tree that takes only category items as roots. addRoot sets the item's root
 * property to true, saves it through the repository client and only then adds it to the tree.
 * Security failures are reported through an ACL alert and other repository errors on standard
 * error.
 */
package atg.ui.commerce.admin;

import atg.repository.RepositoryException;
import atg.repository.RepositorySecurityException;
import atg.ui.common.model.ProjectModel;
import atg.ui.repository.RepositoryLinkTree;
import atg.ui.repository.model.RepositoryItemState;
import atg.ui.security.acl.ACLAlert;

public class ProductCatalogLinkTree extends RepositoryLinkTree {
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/admin/ProductCatalogLinkTree.java#2 $$Change: 890057 $";
    /**
     * Creates the tree without a project model.
     */
    public ProductCatalogLinkTree() {
        this(null);
    }

    public ProductCatalogLinkTree(ProjectModel pModel) {
        super(pModel);
    }
    
    public void addRoot(RepositoryItemState pRoot) {
        // Repository of the root node being added.
        String name = pRoot.getRepositoryName();
    
        // Item descriptor of the root node being added.
        String type = pRoot.getItemDescriptorName();

        // Only categories become roots; they are flagged and saved first.
        if (mRepositoryClient.isDescriptorAssignableFrom(name, "category", type)) {
            // The flag is set on the in-memory state before the save, so if the save fails the
            // state still holds root set to true while the tree stays unchanged.
            pRoot.setPropertyValue("root", Boolean.TRUE);
            try {
                mRepositoryClient.updateRepositoryItem(pRoot);
                super.addRoot(pRoot);
            } catch (RepositoryException rexc) {
                // Security denials are shown through ACLAlert; any other repository error is only
                // printed to standard error, and no exception reaches the caller.
                if (rexc instanceof RepositorySecurityException)
                    ACLAlert.securityViolation(rexc);
                else
                    System.err.println(rexc.toString());
            }
        } 
    }
}
