/*
 * Plain holder for one option entry: an integer tag, a title and an icon name, each read and
 * written through its own getter and setter with no checks or defaults beyond Java's.
 */
package com.ixdetor.CustomClasses;

public class SYMoreViewObject
{
    private int optionTag;
    private String title;
    private String iConName;
    
    public int getOptionTag() {
        return optionTag;
    }
    
    public void setOptionTag(int tag) {
        optionTag = tag;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getiConName()
    {
        return iConName;
    }
    
    public void setiConName(String iConName)
    {
        this.iConName = iConName;
    }
}
