/*
 * JPA entity for an application desktop: a named root that owns a cascaded list of pages, some of
 * which are nested under other pages. Page lists are merged between a persisted desktop and an
 * edited detached copy. findPage matches pages across the two by id, equality, or name under the
 * same parent. applyChanges applies edits, adds new pages and records removed ones in a
 * caller-supplied list. updateIds copies generated ids back after a save.
 */
package com.landetia.vsoweb.client.model.component;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "desktop", schema = "components")
@NamedQueries({
    @NamedQuery(name = Desktop.FIND_ALL_DESKTOPS_QUERY, query = "select o from Desktop o"),
    @NamedQuery(name = Desktop.FIND_BY_APPLICATION_QUERY, query = "select o from Desktop o where o.applicationCode = :applicationCode"),
    @NamedQuery(name = Desktop.FIND_BY_DESKTOPID_QUERY, query = "select o from Desktop o where o.desktopId = :desktopId")
})

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@SequenceGenerator(name="hibernate_seq", allocationSize=1, schema="public", sequenceName="hibernate_sequence")
public class Desktop extends PersistentObject
{
  public static final String FIND_ALL_DESKTOPS_QUERY = "Desktop.findAllDesktops";
  public static final String FIND_BY_DESKTOPID_QUERY = "Desktop.findByDesktopId";
  public static final String FIND_BY_DESKTOPID_PARAM1 = "desktopId";
  public static final String FIND_BY_APPLICATION_QUERY = "Desktop.findByApplicationCode";
  public static final String FIND_BY_APPLICATION_PARAM1 = "applicationCode";
  
  private static final long serialVersionUID = 188311248102218252L;
    
  @Id
  @Basic(optional = false)
  @javax.persistence.Column(name="desktop_id")
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator="hibernate_seq")
  private Long desktopId;
  
  @Basic(optional = false)
  @javax.persistence.Column(name="desktop_name")
  private String desktopName;
  
  @Basic(optional = false)
  @javax.persistence.Column(name="application_code")
  private String applicationCode;
  
  // All persistence operations cascade to pages; the owning side is Page's desktop field.
  @OneToMany(cascade=CascadeType.ALL, mappedBy = "desktop")
  private List<Page> pages;

  // UI-only selection state; it is neither persisted nor serialized.
  @Transient
  private transient Long selectedPageId = null;
  
  //CONSTRUCTORS
  public Desktop()
  {
  }
  
  public Desktop(List<Page> pages)
  {
    this();
    setPages(pages);
  }
  
  public void setDesktopId(Long desktopId)
  {
    this.desktopId = desktopId;
  }
  
  public Long getDesktopId()
  {
    return desktopId;
  }
  
  public void setSelectedPageId(Long pageId)
  {
    this.selectedPageId = pageId;
  }
  
  @JsonIgnore
  public Long getSelectedPageId()
  {
    return selectedPageId;
  }
  
  public void setDesktopName(String desktopName)
  {
    this.desktopName = desktopName;
  }
  
  public String getDesktopName()
  {
    // A null name is replaced by "desktop" and stored, so later reads and copies see the default.
    if (desktopName == null)
      desktopName = "desktop";
    
    return desktopName;
  }
  
  public String getApplicationCode()
  {
    return applicationCode;
  }

  public void setApplicationCode(String applicationCode)
  {
    this.applicationCode = applicationCode;
  }

  public void setPages(List<Page> pages)
  {
    // Every page in the given list gets its back-reference set to this desktop; a null list is
    // stored as is and is replaced by an empty list on the next getPages call.
    this.pages = pages;
    if (pages != null)
      for (Page page : pages)
        page.setDesktop(this);
  }
  
  public List<Page> getPages()
  {
    if (pages == null)
      setPages(new ArrayList<Page>());
    
    return pages;
  }
  
  public void addPage(Page page)
  {
    if (page != null)
    {
      page.setDesktop(this);
      getPages().add(page);
    }
  }
  
  public boolean removePage(Page page)
  {
    // Tries the top-level list first, then each page's own child list, stopping at the first
    // removal; deeper nesting is not searched.
    if (getPages().remove(page))
      return true;
    
    for (Page parent : getPages())
      if (parent.getPages().remove(page))
        return true;
    
    return false;
  }
  
  public Page findPage(String pageName)
  {
    for (Page page : getPages())
      if (page.getPageName().equals(pageName))
        return page;
    
    return null;
  }
  
  public Page findPage(Page page)
  {
    // A page matches when either id is missing and the objects are equal, when the ids are equal,
    // or when names match under a parent with the same id or with no parent on both sides. For
    // example, an unsaved page named "Home" with no parent matches a saved top-level "Home".
    for (Page p : getPages())
      if (((page.getPageId() == null || p.getPageId() == null) && page.equals(p)) ||
          (page.getPageId() != null && page.getPageId().equals(p.getPageId())) ||
          areSamePageWithParent(page, p) || areSamePageWithoutParent(page, p))
        return p;
    
    return null;
  }

  private static boolean areSamePageWithParent(Page page1, Page page2)
  {
    // Pages whose parent page has no id yet do not match here.
    return page1.getParentPage() != null && page2.getParentPage() != null &&
          page1.getParentPage().getPageId() != null &&
          page1.getParentPage().getPageId().equals(page2.getParentPage().getPageId()) &&
          page1.getPageName().equals(page2.getPageName());
  }

  private static boolean areSamePageWithoutParent(Page page1, Page page2)
  {
    // Names must be non-null here, since equals is called on the first page's name.
    return page1.getParentPage() == null && page2.getParentPage() == null &&
           page1.getPageName().equals(page2.getPageName());
  }
  
  public Desktop asClientObject(boolean keepIds)
  {
    Desktop desktop = new Desktop();
    if (keepIds)
      desktop.setDesktopId(getDesktopId());
    else
      desktop.setDesktopId(null);
    
    desktop.setDesktopName(getDesktopName());
    desktop.setApplicationCode(getApplicationCode());
    
    // Only pages that appear in no other page's child list are copied here.
    for (Page page : getParentPageList())
      desktop.addPage(page.asClientObject(keepIds));

    return desktop;
  }
  
  @Transient
  @JsonIgnore
  private List<Page> getParentPageList()
  {
    // Collects every page listed as a child of some page, so the second pass can keep the rest.
    // For example, with pages A and B where A's children include B, the result is just A.
    List<Page> childPageList = new ArrayList<Page>();
    for (Page page : getPages())
      childPageList.addAll(page.getPages());
    
    List<Page> parentPageList = new ArrayList<Page>();
    for (Page page : getPages())
      if (!childPageList.contains(page))
        parentPageList.add(page);
    
    return parentPageList;
  }

  public void updateIds(Desktop desktop)
  {
    setDesktopId(desktop.getDesktopId());
    
    for (Page page : desktop.getPages())
    {
      // Pages of the other desktop with no match here are skipped.
      Page p = findPage(page);
      if (p != null)
        p.updateIds(page);
    }
  }

  public void applyChanges(Desktop desktop, List<Object> deletedEntities, String viewContext)
  {
    setDesktopName(desktop.getDesktopName());
    setApplicationCode(desktop.getApplicationCode());
    
    // Phase one merges each incoming page into its match or adopts the incoming object itself,
    // which re-points its desktop reference to this desktop.
    for (Page page : desktop.getPages())
    {
      Page p = findPage(page);
      if (p != null)
        p.applyChanges(page, deletedEntities, viewContext);
      else
        addPage(page);
    }
    
    Page p;
    // Phase two drops pages that have no match in the incoming desktop and records them as
    // deleted. It runs after phase one, so pages just adopted are found and kept.
    Iterator<Page> iterator = getPages().iterator();
    while(iterator.hasNext())
    {
      p = iterator.next();
      if (desktop.findPage(p) == null)
      {
        deletedEntities.add(p);
        iterator.remove();
      }
    }
    
    // Phase three removes pages from the deleted list that still exist, either at the top level
    // here or under one of the incoming pages. This covers entries added by the page-level
    // applyChanges calls, such as a page moved to another parent.
    Iterator<Object> it = deletedEntities.iterator();
    while(it.hasNext())
    {
      Object o = it.next();
      // Non-page entries in the shared list are left for the caller.
      if (!(o instanceof Page))
        continue;
      
      p = findPage((Page)o);
      if (p != null)
      {
        it.remove();
      }
      else
      {
        // if found among the new desktop's child pages, remove from deletedEntities
        for (Page page : desktop.getPages())
        {
          p = page.findPage((Page)o);
          if (p != null)
            it.remove();
        }        
      }
    }
  }
  
  @Override
  public String toString()
  {
    StringBuilder buffer = new StringBuilder(512);
    buffer.append("Desktop id: ");
    buffer.append(getDesktopId());
    buffer.append(" name: ");
    buffer.append(getDesktopName());
    buffer.append(" application: ");
    buffer.append(getApplicationCode());
    
    // Each page is written on its own indented line using its toString.
    for (Page page : getPages())
    {
      buffer.append("\n  ");
      buffer.append(page);
    }

    return buffer.toString();
  }
  
  @Transient
  @JsonIgnore
  @Override protected Object getFundamentalId()
  {
    return getDesktopId();
  }

  @Transient
  @JsonIgnore
  @Override protected boolean businessKeyEquality(PersistentObject persistentObject)
  {
    if (persistentObject instanceof Desktop)
    {
      Desktop desktop = (Desktop)persistentObject;
      
      // Pages are compared with the inherited list comparison after name and application code.
      return areEquals(getDesktopName(), desktop.getDesktopName()) &&
             areEquals(getApplicationCode(), desktop.getApplicationCode()) &&
             businessKeyEquality(getPages(), desktop.getPages());
    }
    else
      return false;
  }

  @Transient
  @JsonIgnore
  @Override
  protected int getBusinessKeyHashCode()
  {
    return getIdHashCode();
  }

  @JsonIgnore
  public Integer getPageBiggestOrderNumber()
  {
    // Starting at 0 means an empty desktop, or one whose pages all have order indexes 0 or below,
    // returns 0. For example, indexes 3, 7 and 5 give 7.
    int biggest = 0;
    for (Page page : getPages())
      if (page.getOrderIndex() > biggest)
        biggest = page.getOrderIndex();
    
    return biggest;   
  }
}
