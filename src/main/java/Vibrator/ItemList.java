/*
 * Holds scrollable list state: a Vector of MenuItems, a 1-based selectedIndex and a 0-based
 * firstIndex counting the rows hidden above the window. Rows firstIndex+1 through
 * firstIndex+pageSize are visible. move keeps the selection inside that window and wraps at both
 * ends. The title, subtitle, hint, note, tag and code are only carried for callers.
 */
package Vibrator;

import java.util.Vector;

/**
 * Trieda, ktorú používam pre zobrazenie zoznamu položiek s posúvaním.
 */
public final class ItemList
{
	/**
	 * Gives the window height in rows, shared by every list and set from outside.
	 */
	public static int pageSize;

	private int firstIndex = 0;
	private int selectedIndex = 1;
	private Vector items = new Vector();
	private int tag;
	private int code;
	private String title;
	private String subtitle;
	private String hint;
	private String note;

	public ItemList(int code,String title,String subtitle,String hint,int tag,String note,MenuItem[] items){
	    int i;

	    if (items != null){

	       for (i=0; i < items.length; i++){
	           this.items.addElement(items[i]); }
	    }

	    this.tag = tag;
	    this.title = title;
        this.subtitle = subtitle;
	    this.hint = hint;
	    this.code = code;
	    this.note = note;
	}

    /**
     * -2 moves down and -1 moves up; other values do nothing. Inside the window the cursor stops
     * on the second row from an edge and the window scrolls instead, so one neighbour stays
     * visible. For example, with pageSize 5, firstIndex 0 and selection 4, moving down gives
     * firstIndex 1 and selection 5.
     */
    public final void move(int direction)
	{
		if (items.isEmpty()) return;

			if (direction == -2)
			{
				if (selectedIndex == items.size())
				{
					firstIndex = 0;
					selectedIndex = 1;
				}
				else if (selectedIndex == items.size() - 1)
				{
					// Jumping to the last item puts it on the bottom row, or keeps the window at 0
					// when every item fits.
					if (items.size() <= pageSize)
					{
						firstIndex = 0;
						selectedIndex = items.size();
					}
						else
						{
						   firstIndex = items.size() - pageSize;
						   selectedIndex = items.size();
						}
				}
                else if ((selectedIndex > firstIndex) && (selectedIndex <= (firstIndex + pageSize)))
				{
					if (selectedIndex == (firstIndex + pageSize))
					{
						firstIndex++;
					}
                        else if (selectedIndex == (firstIndex + pageSize - 1))
					{
						firstIndex++;
						selectedIndex++;
					}
					else{ selectedIndex++;}
				}
					else
					{
					   selectedIndex++;
					   // For example, selection 10 with pageSize 5 becomes 11 with firstIndex 7,
					   // landing on the second-to-last visible row.
					   firstIndex = ByteUtil.max(0,selectedIndex - pageSize + 1);
					}
			}
			else if (direction == -1)
			{
				if (selectedIndex == 1)
				{
					if (items.size() <= pageSize)
					{
						firstIndex = 0;
						selectedIndex = items.size();
					}
						else
						{
						   firstIndex = items.size() - pageSize;
						   selectedIndex = items.size();
						}
				}
					else if (selectedIndex == 2)
					{
						firstIndex = 0;
						selectedIndex = 1;
					}
						else if ((selectedIndex > firstIndex) && (selectedIndex <= (firstIndex + pageSize)))
						{
							if (selectedIndex == (firstIndex + 1))
							{
						firstIndex--;
							}
								else if (selectedIndex == (firstIndex + 2))
								{
							firstIndex--;
							selectedIndex--;
								}
									else{ selectedIndex--;}
						}
							else
							{
	 	         			   selectedIndex--;
							   // Puts the selection on the second visible row. For example, 9
							   // becomes 8 with firstIndex 6.
							   firstIndex = selectedIndex - 2;
					}
			}
	}

    public final void add(MenuItem item)
	{
		items.addElement(item);
	}

    public final int getFirstIndex()
	{
		return firstIndex;
	}

	public final int getSelectedIndex()
	{
		return selectedIndex;
	}

	public final int size()
	{
		return items.size();
	}

	/**
	 * Returns the live Vector itself; ContactLoader reads its size while adding items.
	 */
	public final Vector getItems()
	{
		return items;
	}

	public final int getTag()
	{
		return tag;
	}

	public final String getTitle()
	{
	  return title;
	}

    public final String getSubtitle()
	{
		return subtitle;
	}

    public final String getHint()
	{
		return hint;
	}

	public final int getCode()
	{
		return code;
	}

	public final String getNote()
	{
		return note;
	}

	public final void setSelectedIndex(int value)
	{
		selectedIndex = value;
	}

	public final void setFirstIndex(int value)
	{
		firstIndex = value;
	}

	public final void setTitle(String title){this.title=title;}
}
