/* Stand-in for the console's pipeline editor task: a panel that lists the lines of a pipeline
   definition file. */
package atg.ui.pipelineditor.editor;

import java.awt.BorderLayout;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows a pipeline definition.
 */
public class PipelineEditorPanel extends JPanel {

  private DefaultListModel mLines = new DefaultListModel();

  /**
   * Creates the empty editor.
   */
  public PipelineEditorPanel() {
    super(new BorderLayout());
    add(new JScrollPane(new JList(mLines)), BorderLayout.CENTER);
  }

  /**
   * Shows a definition file.
   * @param pPath the file path
   * @throws IOException if it can't be read
   */
  public void open(String pPath) throws IOException {
    mLines.clear();
    BufferedReader in = new BufferedReader(new FileReader(pPath));
    try {
      String line;
      while ((line = in.readLine()) != null)
        mLines.addElement(line);
    }
    finally {
      in.close();
    }
  }
}
