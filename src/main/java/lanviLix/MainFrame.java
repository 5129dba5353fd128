/*
 * Builds a Swing simulator for a use-case system loaded from a file. The user walks its states by
 * hand, and it also runs whole-system analyses on the loaded system. The history list holds the
 * chosen steps, starting from the initial knowledge. Selecting an entry recomputes the valid
 * actions from that entry's knowledge, and double-clicking an action appends it after the selected
 * entry. Dialogs search for a shortest path to a boolean expression, check an invariant, report
 * and save the exhaustive graph, and run a test criterion created by reflection. Handlers reach
 * the system through UCSystem.getInstance(). The loading flag keeps most of them idle until a load
 * attempt has finished.
 */
package lanviLix;

import RenleNia.ASTBoolExpression;
import RenleNia.HistoryItem;
import RenleNia.Knowledge;
import RenleNia.TestCriterion;
import RenleNia.UCSystem;
import RenleNia.UseCase;

import graph.Graph;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MainFrame extends JFrame
{
   /**
    * Only builds the widgets. No system is loaded yet, and the loading field starts true, so the
    * guarded buttons and the history listener do nothing until load has run once.
    */
   public MainFrame() {
      initComponents();
   }

   /**
    * Entry 0 is a seed HistoryItem that carries only the initial knowledge. Each later entry is a
    * transition that was picked from the actions list or appended by the path search. The whole
    * model is replaced on every load.
    */
   protected DefaultListModel history;
   /**
    * Shown in listAction and rebuilt by setCurrentKnowledge for the selected history entry. Its
    * elements are later cast to HistoryItem when an action is double-clicked.
    */
   protected DefaultListModel transitions;
   /**
    * Stays null until updateHeuristic succeeds. The save buttons test for null, but jButton16 and
    * jButton20 call it directly.
    */
   protected TestCriterion heuristic = null;

   /**
    * The loading flag is raised first so that selecting index 0 in the new model does not run
    * listHistoryValueChanged halfway through the swap. For the same reason, the state field and
    * the action list are filled explicitly at the end.
    */
   public void load(String file) {
      loading = true;
      try {
         UCSystem sys = UCSystem.load(file);
         history = new DefaultListModel();
         // The transitions model must exist before setCurrentKnowledge, because that method clears
         // it and appends to it.
         transitions = new DefaultListModel();
         history.addElement(new HistoryItem(null, null, sys.getInitKnowledge()));
         listHistory.setModel(history);
         // This fires the history selection listener, but the listener returns at once because
         // loading is still true.
         listHistory.setSelectedIndex(0);
         listAction.setModel(transitions);
         
         // These calls repeat by hand what the suppressed listener would have done for the seed
         // entry.
         setCurrentKnowledge(sys.getInitKnowledge());
         labelState.setText(sys.getInitKnowledge().toString());
      } catch(Exception e) {
         showError(e);
      }
      
      // Cleared whether or not the load succeeded, which re-enables the guarded handlers.
      loading = false;
   }

   /**
    * Rebuilds the actions list by concatenating each use case's valid transitions for k, in
    * use-case order. For example, use cases yielding 2 and then 3 transitions give 5 entries, and
    * the first 2 come from the first use case. It needs a loaded system and a non-null transitions
    * model.
    */
   public void setCurrentKnowledge(Knowledge k) {
      transitions.clear();
      UCSystem sys = UCSystem.getInstance();
      ArrayList ucs = sys.getUseCases();
      for(int i = 0; i < ucs.size(); i++) {
         UseCase uc = (UseCase)ucs.get(i);
         // The transitions returned here are what listActionMouseClicked later appends to the
         // history, so their elements must be HistoryItem instances.
         ArrayList ts = uc.getValidTransitions(k);
         for(int j = 0; j < ts.size(); j++) {
            transitions.addElement(ts.get(j));
         }
      }
   }

   /**
    * The dialog is modal and set visible last, so this call blocks until the Close button hides
    * it. pack runs on every call so that the dialog is sized to the current message.
    */
   public void showError(Exception e) {
      errorText.setText(e.toString());
      e.printStackTrace();
      errorDialog.setLocationRelativeTo(this);
      errorDialog.setModal(true);
      errorDialog.pack();
      errorDialog.setVisible(true);
   }
   
   /**
    * Creates the test criterion named by the combo box through reflection, as "RenleNia." plus
    * the selected entry. Every entry in tclist must therefore match a TestCriterion class in that
    * package with a public no-argument constructor. Creating it replaces the previous heuristic
    * and clears the old results. If creation fails, the error is shown and the previous heuristic
    * is kept.
    */
   protected void updateHeuristic() {
      try {
         heuristic = (TestCriterion)Class.forName("RenleNia." + tclist.getSelectedItem().toString()).newInstance();
         tbheuristic.setText(heuristic.getDescription());
         tbtcresult.setText("");
      } catch(Exception e) {
         showError(e);
         e.printStackTrace();
      }
   }
   
   /**
    * Creates the main window and five dialogs: error, path search, invariant check, graph summary
    * and test criterion. It also creates three file choosers and wires each button to its handler.
    * Only the main frame is packed here. The dialogs are sized or packed when they are opened.
    */
   private void initComponents() {//GEN-BEGIN:initComponents
      FCopenSys = new JFileChooser();
      errorDialog = new JDialog();
      errorText = new JTextArea();
      jButton5 = new JButton();
      targetDialog = new JDialog();
      fpinitstate = new JTextPane();
      fpexpedit = new JEditorPane();
      jPanel5 = new JPanel();
      jButton6 = new JButton();
      jButton7 = new JButton();
      fpmsg = new JTextField();
      ckinvariant = new JDialog();
      tbinvariant = new JEditorPane();
      jPanel8 = new JPanel();
      jButton9 = new JButton();
      jButton10 = new JButton();
      tbckresult = new JTextField();
      gframe = new JDialog();
      gdesc = new JTextArea();
      jPanel9 = new JPanel();
      jButton12 = new JButton();
      jButton13 = new JButton();
      jPanel14 = new JPanel();
      tbprof_max = new JTextField();
      jButton19 = new JButton();
      saveDotChooser = new JFileChooser();
      tcframe = new JDialog();
      jPanel10 = new JPanel();
      tclist = new JComboBox();
      jLabel1 = new JLabel();
      jButton16 = new JButton();
      jPanel11 = new JPanel();
      jButton17 = new JButton();
      jPanel13 = new JPanel();
      jButton15 = new JButton();
      jButton18 = new JButton();
      jButton14 = new JButton();
      jButton20 = new JButton();
      jPanel12 = new JPanel();
      tbheuristic = new JTextArea();
      tbtcresult = new JTextArea();
      dirchoose = new JFileChooser();
      jToolBar1 = new JToolBar();
      jPanel6 = new JPanel();
      jButton1 = new JButton();
      jPanel7 = new JPanel();
      jButton8 = new JButton();
      jButton3 = new JButton();
      jButton11 = new JButton();
      jPanel1 = new JPanel();
      labelState = new JTextField();
      jPanel4 = new JPanel();
      jSplitPane1 = new JSplitPane();
      jPanel3 = new JPanel();
      jScrollPane2 = new JScrollPane();
      listAction = new JList();
      jButton2 = new JButton();
      jPanel2 = new JPanel();
      jButton4 = new JButton();
      jScrollPane1 = new JScrollPane();
      listHistory = new JList();
      
      // Used only by the Load System button.
      FCopenSys.setDialogTitle("Open system to simule...");
      
      errorDialog.setTitle("ERROR !");
      errorText.setMinimumSize(new Dimension(300, 200));
      errorDialog.getContentPane().add(errorText, BorderLayout.CENTER);
      
      jButton5.setText("Close");
      jButton5.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton5ActionPerformed(evt);
         }
      });
      
      errorDialog.getContentPane().add(jButton5, BorderLayout.SOUTH);
      
      // The path-search dialog shows the start knowledge in fpinitstate, reads the expression from
      // fpexpedit, and reports an unreachable target in fpmsg.
      targetDialog.setTitle("Get shortest path to satify a condition");
      fpinitstate.setBackground(new Color(204, 204, 204));
      fpinitstate.setBorder(new TitledBorder("System initial state : "));
      fpinitstate.setEditable(false);
      fpinitstate.setFont(new Font("Courier New", Font.BOLD, 12));
      fpinitstate.setForeground(new Color(0, 0, 153));
      targetDialog.getContentPane().add(fpinitstate, BorderLayout.NORTH);
      
      fpexpedit.setBorder(new TitledBorder("Boolean expression to satisfy : "));
      fpexpedit.setFont(new Font("Courier New", Font.BOLD, 12));
      fpexpedit.setForeground(new Color(102, 0, 102));
      targetDialog.getContentPane().add(fpexpedit, BorderLayout.CENTER);
      
      jPanel5.setLayout(new BorderLayout());
      
      jButton6.setText("Find Path");
      jButton6.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton6ActionPerformed(evt);
         }
      });
      
      jPanel5.add(jButton6, BorderLayout.EAST);
      
      jButton7.setText("Cancel");
      jButton7.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton7ActionPerformed(evt);
         }
      });
      
      jPanel5.add(jButton7, BorderLayout.WEST);
      
      fpmsg.setEditable(false);
      fpmsg.setForeground(new Color(255, 0, 51));
      jPanel5.add(fpmsg, BorderLayout.CENTER);
      
      targetDialog.getContentPane().add(jPanel5, BorderLayout.SOUTH);
      
      // The invariant dialog reads the expression from tbinvariant and writes the verdict to
      // tbckresult.
      ckinvariant.setTitle("Check an invariant property on the system...");
      tbinvariant.setBorder(new TitledBorder("Invariant property to check : "));
      tbinvariant.setFont(new Font("Courier New", Font.BOLD, 12));
      tbinvariant.setForeground(new Color(0, 0, 153));
      ckinvariant.getContentPane().add(tbinvariant, BorderLayout.CENTER);
      
      jPanel8.setLayout(new BorderLayout());
      
      jButton9.setText("Close");
      jButton9.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton9ActionPerformed(evt);
         }
      });
      
      jPanel8.add(jButton9, BorderLayout.WEST);
      
      jButton10.setText("Check");
      jButton10.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton10ActionPerformed(evt);
         }
      });
      
      jPanel8.add(jButton10, BorderLayout.EAST);
      
      tbckresult.setEditable(false);
      tbckresult.setFont(new Font("Dialog", Font.BOLD, 14));
      tbckresult.setForeground(new Color(255, 0, 51));
      tbckresult.setHorizontalAlignment(SwingConstants.CENTER);
      jPanel8.add(tbckresult, BorderLayout.CENTER);
      
      ckinvariant.getContentPane().add(jPanel8, BorderLayout.SOUTH);
      
      // The graph dialog shows the vertex and edge counts written by jButton8. It can save the
      // full graph, or a graph built from the integer in tbprof_max.
      gframe.setTitle("Exhaustive graph of the system");
      gframe.getContentPane().add(gdesc, BorderLayout.CENTER);
      
      jPanel9.setLayout(new BorderLayout());
      
      jButton12.setText("Close");
      jButton12.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton12ActionPerformed(evt);
         }
      });
      
      jPanel9.add(jButton12, BorderLayout.EAST);
      
      jButton13.setText("Save to \"dot\" file...");
      jButton13.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton13ActionPerformed(evt);
         }
      });
      
      jPanel9.add(jButton13, BorderLayout.WEST);
      
      jPanel14.setLayout(new BoxLayout(jPanel14, BoxLayout.X_AXIS));
      
      // jButton19 reads this with Integer.parseInt. Text that is not an integer raises
      // NumberFormatException, which is caught and shown in the error dialog.
      tbprof_max.setText("2");
      jPanel14.add(tbprof_max);
      
      jButton19.setText("Save partial graph");
      jButton19.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton19ActionPerformed(evt);
         }
      });
      
      jPanel14.add(jButton19);
      
      jPanel9.add(jPanel14, BorderLayout.CENTER);
      
      gframe.getContentPane().add(jPanel9, BorderLayout.SOUTH);
      
      // One chooser is shared by every save action (dot, binary and text), so its current
      // directory carries over from one save to the next.
      saveDotChooser.setDialogTitle("Save graph to dot file...");
      
      jPanel10.setLayout(new BorderLayout());
      
      // A combo box model built from an array selects its first entry. That makes AllEdgesInLarge
      // the criterion created when the dialog is first opened without a heuristic.
      tclist.setModel(new DefaultComboBoxModel(new String[] {"AllEdgesInLarge", "AllVerticesInLarge", "AllInstanceOfUseCase", "AllVerticesAndAllUCInstances", "AllPreconditions", "Robustness"}));
      // The action handler is empty. Switching criteria is handled only by the item listener
      // below.
      tclist.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            tclistActionPerformed(evt);
         }
      });
      // Item events fire for the deselected entry as well as the selected one. As a result,
      // updateHeuristic can run more than once per change, each time from the current selection.
      tclist.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent evt) {
            tclistItemStateChanged(evt);
         }
      });
      
      jPanel10.add(tclist, BorderLayout.CENTER);
      
      jLabel1.setText("Test criterion heuristic : ");
      jPanel10.add(jLabel1, BorderLayout.WEST);
      
      // Runs the current heuristic on a freshly built graph; see jButton16ActionPerformed.
      jButton16.setText("Execute !");
      jButton16.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton16ActionPerformed(evt);
         }
      });
      
      jPanel10.add(jButton16, BorderLayout.EAST);
      
      tcframe.getContentPane().add(jPanel10, BorderLayout.NORTH);
      
      // The bottom row saves what the last Execute produced. Each of these handlers except
      // jButton20 does nothing unless the heuristic has a partial graph.
      jPanel11.setLayout(new BorderLayout());
      
      jButton17.setText("Close");
      jButton17.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton17ActionPerformed(evt);
         }
      });
      
      jPanel11.add(jButton17, BorderLayout.EAST);
      
      jPanel13.setLayout(new BoxLayout(jPanel13, BoxLayout.X_AXIS));
      
      jButton15.setText("Save sub-graph...");
      jButton15.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton15ActionPerformed(evt);
         }
      });
      
      jPanel13.add(jButton15);
      
      jButton18.setText("Save paths (bin)...");
      jButton18.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton18ActionPerformed(evt);
         }
      });
      
      jPanel13.add(jButton18);
      
      jButton14.setText("Save paths (txt)...");
      jButton14.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton14ActionPerformed(evt);
         }
      });
      
      jPanel13.add(jButton14);
      
      jButton20.setText("export tests...");
      jButton20.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton20ActionPerformed(evt);
         }
      });
      
      jPanel13.add(jButton20);
      
      jPanel11.add(jPanel13, BorderLayout.WEST);
      
      tcframe.getContentPane().add(jPanel11, BorderLayout.SOUTH);
      
      jPanel12.setLayout(new BorderLayout());
      
      // tbheuristic shows the description of the current criterion. tbtcresult shows its
      // statistics after Execute and is emptied whenever the criterion is replaced.
      tbheuristic.setEditable(false);
      tbheuristic.setRows(2);
      tbheuristic.setBorder(new TitledBorder("Heuristics details : "));
      jPanel12.add(tbheuristic, BorderLayout.NORTH);
      
      tbtcresult.setEditable(false);
      tbtcresult.setBorder(new TitledBorder("Results : "));
      jPanel12.add(tbtcresult, BorderLayout.CENTER);
      
      tcframe.getContentPane().add(jPanel12, BorderLayout.CENTER);
      
      // Limited to directories because saveTestCases is given a directory path, not a file.
      dirchoose.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      setTitle("UML Use Case Simulator (version 0.1)");
      setBackground(new Color(204, 204, 255));
      // Closing the main window ends the whole JVM, including any open dialogs.
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent evt) {
            exitForm(evt);
         }
      });
      
      jToolBar1.setBackground(new Color(204, 204, 255));
      jPanel6.setLayout(new BorderLayout());
      
      jPanel6.setBackground(new Color(204, 204, 255));
      jButton1.setBackground(new Color(153, 153, 255));
      jButton1.setText("Load System...");
      jButton1.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton1ActionPerformed(evt);
         }
      });
      
      jPanel6.add(jButton1, BorderLayout.WEST);
      
      jPanel7.setLayout(new BoxLayout(jPanel7, BoxLayout.X_AXIS));
      
      jPanel7.setBackground(new Color(204, 204, 255));
      jButton8.setBackground(new Color(153, 153, 255));
      jButton8.setText("Exhaustive graph...");
      jButton8.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton8ActionPerformed(evt);
         }
      });
      
      jPanel7.add(jButton8);
      
      jButton3.setBackground(new Color(153, 153, 255));
      jButton3.setText("Check invariant...");
      jButton3.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton3ActionPerformed(evt);
         }
      });
      
      jPanel7.add(jButton3);
      
      jButton11.setBackground(new Color(153, 153, 255));
      jButton11.setText("Test Criterion...");
      jButton11.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton11ActionPerformed(evt);
         }
      });
      
      jPanel7.add(jButton11);
      
      jPanel6.add(jPanel7, BorderLayout.EAST);
      
      jToolBar1.add(jPanel6);
      
      getContentPane().add(jToolBar1, BorderLayout.NORTH);
      
      jPanel1.setLayout(new BorderLayout());
      
      jPanel1.setBackground(new Color(204, 204, 255));
      jPanel1.setBorder(new TitledBorder("System internal state : "));
      labelState.setBackground(new Color(153, 153, 255));
      labelState.setEditable(false);
      labelState.setFont(new Font("Courier New", Font.BOLD, 12));
      labelState.setForeground(new Color(255, 0, 51));
      labelState.setDisabledTextColor(new Color(0, 0, 153));
      jPanel1.add(labelState, BorderLayout.CENTER);
      
      getContentPane().add(jPanel1, BorderLayout.SOUTH);
      
      jPanel4.setLayout(new BorderLayout());
      
      jPanel4.setMinimumSize(new Dimension(600, 400));
      jPanel4.setPreferredSize(new Dimension(600, 400));
      jSplitPane1.setBackground(new Color(204, 204, 255));
      // The split is horizontal by default, so the history panel set as the left component sits
      // left of the actions panel set as the bottom (right) component.
      jSplitPane1.setDividerLocation(200);
      
      jPanel3.setLayout(new BorderLayout());
      
      jPanel3.setBackground(new Color(204, 204, 255));
      jPanel3.setBorder(new TitledBorder("Valid actions : "));
      listAction.setBackground(new Color(255, 255, 255));
      // A mouse listener is used because an action is taken only on a double click. A single click
      // merely selects it.
      listAction.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            listActionMouseClicked(evt);
         }
      });
      
      jScrollPane2.setViewportView(listAction);
      
      jPanel3.add(jScrollPane2, BorderLayout.CENTER);
      
      jButton2.setBackground(new Color(153, 153, 255));
      jButton2.setText("Search Path...");
      jButton2.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton2ActionPerformed(evt);
         }
      });
      
      jPanel3.add(jButton2, BorderLayout.SOUTH);
      
      jSplitPane1.setBottomComponent(jPanel3);
      
      jPanel2.setLayout(new BorderLayout());
      
      jPanel2.setBackground(new Color(204, 204, 255));
      jPanel2.setBorder(new TitledBorder("History : "));
      jButton4.setBackground(new Color(153, 153, 255));
      jButton4.setText("Export to \"dot\" graph");
      jButton4.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton4ActionPerformed(evt);
         }
      });
      
      jPanel2.add(jButton4, BorderLayout.SOUTH);
      
      listHistory.setBackground(new Color(255, 255, 255));
      listHistory.setToolTipText("history");
      // Single selection is required because the handlers read one selected entry and truncate the
      // history after its index.
      listHistory.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      listHistory.addListSelectionListener(new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent evt) {
            listHistoryValueChanged(evt);
         }
      });
      
      jScrollPane1.setViewportView(listHistory);
      
      jPanel2.add(jScrollPane1, BorderLayout.CENTER);
      
      jSplitPane1.setLeftComponent(jPanel2);
      
      jPanel4.add(jSplitPane1, BorderLayout.CENTER);
      
      getContentPane().add(jPanel4, BorderLayout.CENTER);
      
      // Sizes the frame around the 600x400 centre panel plus the toolbar and the state row.
      pack();
   }//GEN-END:initComponents

   /**
    * Left empty; criterion changes are handled in tclistItemStateChanged.
    */
   private void tclistActionPerformed(ActionEvent evt) {//GEN-FIRST:event_tclistActionPerformed
   }//GEN-LAST:event_tclistActionPerformed

   /**
    * Lets the heuristic write its test cases into the chosen directory. Any exception is reported
    * through the error dialog.
    */
   private void jButton20ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton20ActionPerformed
      if(dirchoose.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
       try {
         heuristic.saveTestCases(dirchoose.getSelectedFile().getAbsolutePath());
       } catch(Exception e) {
         showError(e);
         e.printStackTrace();
       }
     }
   }//GEN-LAST:event_jButton20ActionPerformed

   /**
    * Builds a graph with buildGraph, passing the integer parsed from tbprof_max, and saves it as
    * dot to the chosen file. The graph is rebuilt on each save.
    */
   private void jButton19ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton19ActionPerformed
      if(saveDotChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
       try {
         UCSystem.getInstance().buildGraph(Integer.parseInt(tbprof_max.getText())).saveToDotFile(saveDotChooser.getSelectedFile().getAbsolutePath());
       } catch(Exception e) {
         showError(e);
         e.printStackTrace();
       }
     }
   }//GEN-LAST:event_jButton19ActionPerformed

   /**
    * Writes the heuristic's paths with Java object serialization. Because the conditions
    * short-circuit, the chooser opens only after Execute has given the heuristic a partial graph;
    * otherwise the click does nothing.
    */
   private void jButton18ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton18ActionPerformed
      if(heuristic != null && heuristic.getPartialGraph() != null && saveDotChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
       System.out.println("saving : " + saveDotChooser.getSelectedFile().getAbsolutePath());
       // try-with-resources closes the object stream and then the file stream, even when
       // writeObject fails.
       try(FileOutputStream file = new FileOutputStream(saveDotChooser.getSelectedFile().getAbsolutePath()); ObjectOutputStream out = new ObjectOutputStream(file)) {
         out.writeObject(heuristic.getPaths());
       } catch(Exception e) {
         showError(e);
         e.printStackTrace();
       }
     }
   }//GEN-LAST:event_jButton18ActionPerformed

   /**
    * Text counterpart of the binary save, delegated to the heuristic. It has the same guard, so
    * nothing happens before Execute.
    */
   private void jButton14ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton14ActionPerformed
      if(heuristic != null && heuristic.getPartialGraph() != null && saveDotChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
       System.out.println("saving : " + saveDotChooser.getSelectedFile().getAbsolutePath());
       try {
         heuristic.saveToTextFile(saveDotChooser.getSelectedFile().getAbsolutePath());
       } catch(Exception e) {
         showError(e);
         e.printStackTrace();
       }
     }
   }//GEN-LAST:event_jButton14ActionPerformed

   /**
    * Saves the heuristic's own partial graph as dot. The full system graph is not used here.
    */
   private void jButton15ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton15ActionPerformed
      if(heuristic != null && heuristic.getPartialGraph() != null && saveDotChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
       System.out.println("saving : " + saveDotChooser.getSelectedFile().getAbsolutePath());
       try {
         heuristic.saveToDotFile(saveDotChooser.getSelectedFile().getAbsolutePath());
       } catch(Exception e) {
         showError(e);
         e.printStackTrace();
       }
     }
   }//GEN-LAST:event_jButton15ActionPerformed

   /**
    * Each run rebuilds the full graph. It then starts the heuristic at the vertex of the initial
    * knowledge, not at the selected history entry, and shows the resulting statistics.
    */
   private void jButton16ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton16ActionPerformed
      if(!loading) {
         Graph g = UCSystem.getInstance().buildGraph();
         heuristic.process(g.getVertex(UCSystem.getInstance().getInitKnowledge()), g);
         tbtcresult.setText(heuristic.getStats());
      }
   }//GEN-LAST:event_jButton16ActionPerformed

   /**
    * Replaces the heuristic and clears its results whenever the combo selection changes.
    */
   private void tclistItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_tclistItemStateChanged
      updateHeuristic();
   }//GEN-LAST:event_tclistItemStateChanged

   /**
    * Only hides the dialog. The heuristic and its results are kept for the next time it is opened.
    */
   private void jButton17ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton17ActionPerformed
      tcframe.hide();
   }//GEN-LAST:event_jButton17ActionPerformed

   /**
    * Creates a heuristic from the combo selection only if none exists yet. The modal show blocks
    * here until the dialog is closed.
    */
   private void jButton11ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton11ActionPerformed
      if(!loading) {
         if(heuristic == null) updateHeuristic();
         tcframe.setModal(true);
         tcframe.setSize(550, 300);
         tcframe.setLocationRelativeTo(this);
         tcframe.show();
      }
   }//GEN-LAST:event_jButton11ActionPerformed

   /**
    * Saves the exhaustive graph, rebuilt for this call, as a dot file.
    */
   private void jButton13ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton13ActionPerformed
      if(saveDotChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
       System.out.println("saving : " + saveDotChooser.getSelectedFile().getAbsolutePath());
       try {
         UCSystem.getInstance().buildGraph().saveToDotFile(saveDotChooser.getSelectedFile().getAbsolutePath());
       } catch(Exception e) {
         showError(e);
         e.printStackTrace();
       }
     }
   }//GEN-LAST:event_jButton13ActionPerformed

   private void jButton12ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton12ActionPerformed
      gframe.hide();
   }//GEN-LAST:event_jButton12ActionPerformed

   /**
    * Saves the history, the entries after the initial one, as a dot graph from the initial
    * knowledge.
    */
   private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
      if(!loading && saveDotChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
       try {
         Vector path = new Vector();
         // Starts at index 1 so that the seed entry is left out. For example, a history of 4
         // entries gives a path of 3 steps, indices 1 to 3.
         for(int i = 1; i < history.size(); i++) path.add(history.get(i));
         UCSystem.getInstance().getPartialGraph(path, UCSystem.getInstance().getInitKnowledge()).saveToDotFile(saveDotChooser.getSelectedFile().getAbsolutePath());
       } catch(Exception e) {
         showError(e);
         e.printStackTrace();
       }
     }
   }//GEN-LAST:event_jButton4ActionPerformed

   /**
    * Rebuilds the exhaustive graph every time the dialog opens, so the counts always match the
    * loaded system.
    */
   private void jButton8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton8ActionPerformed
      if(!loading) {
         gframe.setModal(true);
         gframe.setSize(300, 150);
         gframe.setLocationRelativeTo(this);
         Graph g = UCSystem.getInstance().buildGraph();
         // Only the counts are shown. Saving is left to the dialog's buttons, which build the
         // graph again.
         gdesc.setText("Exhaustive state graph of the system : \n  #VERTEX = " + g.cardVertices() + "\n  #EDGES = " + g.cardEdges());
         gframe.show();
      }
   }//GEN-LAST:event_jButton8ActionPerformed

   /**
    * Only opens the dialog. The check itself runs from its Check button.
    */
   private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
      if(!loading) {
         ckinvariant.setModal(true);
         ckinvariant.setSize(300, 150);
         ckinvariant.setLocationRelativeTo(this);
         ckinvariant.show();
      }
   }//GEN-LAST:event_jButton3ActionPerformed

   /**
    * Parses the text into an expression and counts the failures that verifyInvariant reports. A
    * parse or check error goes to the error dialog and leaves the previous verdict displayed.
    */
   private void jButton10ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton10ActionPerformed
      ASTBoolExpression exp = null;
      UCSystem sys = UCSystem.getInstance();
      try {
         exp = sys.getExpression(tbinvariant.getText());
         int res = sys.verifyInvariant(exp);
         // Any count of zero or less is shown as OK. For example, 3 gives "3 FAILURE(S)".
         if(res > 0) {
            tbckresult.setText(res + " FAILURE(S)");
         } else {
            tbckresult.setText("INVARIANT OK");
         }
      } catch(Exception e) {
         showError(e);
         e.printStackTrace();
      }
   }//GEN-LAST:event_jButton10ActionPerformed

   private void jButton9ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton9ActionPerformed
      ckinvariant.hide();
   }//GEN-LAST:event_jButton9ActionPerformed

   /**
    * Searches from the knowledge of the selected history entry. If a path is found, the steps
    * after that entry are replaced by the path; if not, the dialog stays open with a message.
    */
   private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
      ASTBoolExpression exp = null;
      UCSystem sys = UCSystem.getInstance();
      // The dialog is opened from jButton2, which reads this same selected entry, so a selection
      // is expected here.
      HistoryItem it = (HistoryItem)listHistory.getSelectedValue();
      try {
         exp = sys.getExpression(fpexpedit.getText());
         Stack s = sys.findShortestPath(it.getKnowledge(), exp);
         if(s == null) {
            fpmsg.setText("Unable to satisfy expression");
            return;
         }
         
         // DefaultListModel.removeRange includes both ends and rejects a start index greater than
         // the end index. The guard skips it when the last entry is selected. For example, with 5
         // entries and index 1 selected, entries 2 to 4 are removed and 2 remain.
         if(listHistory.getSelectedIndex() != history.size()-1) history.removeRange(listHistory.getSelectedIndex()+1, history.size()-1);
         // Appends the stack's elements from index 0 upward, after the selected entry.
         for(int i = 0; i < s.size(); i++) history.addElement(s.get(i));
         // The end of the history is the last step appended, or the selected state when the path
         // is empty. Selecting it fires the history listener, which updates the state field and
         // the valid actions.
         listHistory.setSelectedIndex(history.size()-1);
         targetDialog.hide();
      } catch(Exception e) {
         showError(e);
         e.printStackTrace();
      }
   }//GEN-LAST:event_jButton6ActionPerformed

   private void jButton7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
      targetDialog.hide();
   }//GEN-LAST:event_jButton7ActionPerformed

   private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
      errorDialog.hide();
   }//GEN-LAST:event_jButton5ActionPerformed

   /**
    * Fills the dialog with the selected entry's knowledge and clears any old message before the
    * modal show blocks.
    */
   private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
      if(!loading) {
         HistoryItem it = (HistoryItem)listHistory.getSelectedValue();
         fpinitstate.setText(it.getKnowledge().toString());
         fpmsg.setText("");
         targetDialog.setModal(true);
         targetDialog.setLocationRelativeTo(this);
         targetDialog.setSize(350, 250);
         targetDialog.show();
      }
   }//GEN-LAST:event_jButton2ActionPerformed

   /**
    * Loading a file replaces the history, the actions and the state field; any existing heuristic
    * is kept.
    */
   private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
      if(FCopenSys.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
         System.out.println("loading : " + FCopenSys.getSelectedFile().getAbsolutePath());
         load(FCopenSys.getSelectedFile().getAbsolutePath());
      }
   }//GEN-LAST:event_jButton1ActionPerformed

   /**
    * Fires on every selection change, including those made in code by load, the path search and a
    * double-click. It keeps the state field and the actions list in step with the selected entry.
    */
   private void listHistoryValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_listHistoryValueChanged
      if(!loading) {
         HistoryItem it = (HistoryItem)listHistory.getSelectedValue();
         labelState.setText(it.getKnowledge().toString());
         setCurrentKnowledge(it.getKnowledge());
      }
   }//GEN-LAST:event_listHistoryValueChanged

   /**
    * A double-click on an action drops every history entry after the selected one and appends the
    * action. Selecting the new last entry then recomputes the actions through the history
    * listener. Picking from an earlier state therefore discards the later branch.
    */
   private void listActionMouseClicked(MouseEvent evt) {//GEN-FIRST:event_listActionMouseClicked
      if(evt.getClickCount() == 2 && listAction.getSelectedValue() != null) {
         HistoryItem it = (HistoryItem)listAction.getSelectedValue();
         if(listHistory.getSelectedIndex() != history.size()-1) history.removeRange(listHistory.getSelectedIndex()+1, history.size()-1);
         history.addElement(it);
         listHistory.setSelectedIndex(history.size()-1);
      }
   }//GEN-LAST:event_listActionMouseClicked

   /**
    * Ends the process directly; nothing is saved.
    */
   private void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
      System.exit(0);
   }//GEN-LAST:event_exitForm


   
   // Variables declaration//GEN-BEGIN:variables
   private JButton jButton2;
   /**
    * Receives heuristic.getStats() after Execute and is emptied when the criterion changes.
    */
   private JTextArea tbtcresult;
   private JButton jButton19;
   private JButton jButton14;
   private JTextArea gdesc;
   private JEditorPane fpexpedit;
   private JButton jButton7;
   /**
    * Shows the transitions model; double-clicking an entry appends it to the history.
    */
   private JList listAction;
   private JPanel jPanel13;
   private JPanel jPanel10;
   private JButton jButton8;
   private JDialog gframe;
   private JButton jButton12;
   private JDialog tcframe;
   private JButton jButton3;
   private JButton jButton9;
   private JPanel jPanel12;
   private JButton jButton10;
   private JButton jButton16;
   private JTextArea errorText;
   /**
    * Directory chooser used only by the test export.
    */
   private JFileChooser dirchoose;
   private JPanel jPanel7;
   private JPanel jPanel1;
   /**
    * Holds the integer that jButton19 passes to buildGraph. The default text is 2.
    */
   private JTextField tbprof_max;
   private JButton jButton15;
   private JPanel jPanel6;
   private JPanel jPanel14;
   private JComboBox tclist;
   private JFileChooser saveDotChooser;
   /**
    * Shows the knowledge of the selected history entry. It is not editable.
    */
   private JTextField labelState;
   private JScrollPane jScrollPane1;
   private JPanel jPanel4;
   private JTextField tbckresult;
   private JLabel jLabel1;
   private JButton jButton20;
   private JPanel jPanel3;
   private JDialog targetDialog;
   private JSplitPane jSplitPane1;
   private JButton jButton1;
   private JFileChooser FCopenSys;
   private JPanel jPanel2;
   private JButton jButton11;
   private JPanel jPanel5;
   private JPanel jPanel11;
   private JScrollPane jScrollPane2;
   private JButton jButton18;
   private JTextArea tbheuristic;
   private JTextPane fpinitstate;
   private JButton jButton6;
   private JToolBar jToolBar1;
   private JPanel jPanel8;
   private JButton jButton5;
   private JEditorPane tbinvariant;
   private JButton jButton13;
   private JButton jButton4;
   private JDialog errorDialog;
   private JButton jButton17;
   /**
    * Shows the history model. Its selected index marks the current state and the point after which
    * new steps replace later ones.
    */
   private JList listHistory;
   private JDialog ckinvariant;
   private JPanel jPanel9;
   private JTextField fpmsg;
   // End of variables declaration//GEN-END:variables

   private boolean loading = true;
   
   /**
    * Opens the window with no system loaded; the first step is Load System.
    */
   public static void main(String[] args) {
      new MainFrame().show();
   }
}
