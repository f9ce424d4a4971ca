/*
 * Shows a scrollable help image in a modal dialog when the help menu item is selected, and after
 * any item event refreshes the table labels and repaints the frame.
 */
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

class RadioButtonItemListener implements ItemListener {

	/**
	 * The image and scroll pane are built once per listener and reused each time the dialog opens.
	 */
	URL imgURL = getClass().getResource( "PSAHelp.png" );
	Toolkit tk = Toolkit.getDefaultToolkit();
	Image img = tk.getImage( imgURL );
	ImageIcon imgIcon = new ImageIcon( img );
	JScrollPane scrollPane = new JScrollPane( new JLabel( imgIcon ), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
    
	@Override
    public void itemStateChanged(ItemEvent evt) {
     	        
        Object source = evt.getSource();
        
        // Only a selection of the menu opens help; every other event skips straight to the refresh
        // below.
        if( source == Aim.menu )
        	if( evt.getStateChange() == ItemEvent.SELECTED ) {
        		scrollPane.setPreferredSize( new Dimension(620, 600) );
        		JOptionPane.showMessageDialog( null, scrollPane, "Pool Shot Analyzer Help", JOptionPane.PLAIN_MESSAGE, null );
        		// Clearing the selection lets the next pick select it again and reopen the dialog.
        		Aim.menu.setSelected( false );
        	}
        
        ((PTable)Aim.table).setLabels();
        Aim.f.repaint();
    }
}
