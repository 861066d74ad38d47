package com.landetia.vsoweb.client.model.component;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * A Page is a container for (or leads to) a collection of modules.
 * It will manage the module layout according to the module column and order number.

 * Pages are normally contained in a {@link Desktop}.
 * @see Desktop
 * @see Module
 */
@Entity
@Table(name = "page", schema = "components", uniqueConstraints = {})
@NamedQueries({
    // Each query is registered under the name held in the constants below, and
    // FIND_BY_PAGEID_QUERY binds its parameter under FIND_BY_PAGEID_PARAM1, so renaming a constant
    // renames the query.
    @NamedQuery(
        name  = Page.FIND_ALL_PAGES_QUERY,
        query = "select o from Page o"
    ),
    @NamedQuery(
        name  = Page.FIND_BY_PAGEID_QUERY,
        query = "select o from Page o where o.pageId = :" + Page.FIND_BY_PAGEID_PARAM1
    )
})
@XmlAccessorType(XmlAccessType.FIELD)
@SequenceGenerator(
    name              = "hibernate_seq",
    sequenceName      = "hibernate_sequence",
    schema            = "public",
    allocationSize    = 1
)
public class Page 
	extends PersistentObject 
        implements Comparable<Page> {
    
    /**
     * {@link Query} that finds all {@link Page}s.
     */
    public static final String FIND_ALL_PAGES_QUERY = "Page.findAllPages";

    /**
     * {@link Query} that finds a {@link Page} per its id. 
     */
    public static final String FIND_BY_PAGEID_QUERY = "Page.findByPageId";
    
    /**
     * Name of the param of {@link #FIND_BY_PAGEID_QUERY}.
     */
    public static final String FIND_BY_PAGEID_PARAM1 = "pageId";
    
    private static final long serialVersionUID = 6120379753920101045L;

    /**
     * Primary key. Generated artificially.
     */
    @Id
    @Basic(optional = false)
    @javax.persistence.Column(name = "page_id")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    private Long pageId;    
    
    /**
     * A page is contained in a desktop.
     */
    @ManyToOne(
        fetch    = FetchType.LAZY,
        optional = true
    )
    @JoinColumn(
        name = "desktop_id"
    )
    @XmlTransient
    @JsonIgnore
    @GwtTransient
    private Desktop desktop;
    
    /**
     * Name of the page.
     */
    @Basic(optional = false)
    @javax.persistence.Column(name = "page_name")
    private String pageName;
    
    // Defaults to FALSE so that a new page satisfies the non-optional column before anyone selects
    // it.
    @Basic(optional = false)
    @javax.persistence.Column(name = "selected")
    private Boolean selected = Boolean.FALSE;
    
    // Left null by default because the column is optional; getImmutable reads null as FALSE.
    @Basic(optional = true)
    @javax.persistence.Column(name = "immutable")
    private Boolean immutable = null;
    
    @Basic(optional = false)
    @javax.persistence.Column(name = "order_index")
    private Integer orderIndex;
    
    @Basic(optional = false)
    @javax.persistence.Column(name = "resizeable_columns")
    private Boolean resizeableColumns = Boolean.FALSE;

    @Basic(optional = false)
    @javax.persistence.Column(name = "left_column_collapsible")
    private Boolean leftColumnCollapsible = Boolean.FALSE;
    
    @Basic(optional = false)
    @javax.persistence.Column(name = "right_column_collapsible")
    private Boolean rightColumnCollapsible = Boolean.FALSE;

    // The Column side owns the foreign key through mappedBy, so each column's page must point here
    // for the link to be stored. Cascade ALL without orphan removal does not delete a column that
    // only leaves this list, which is why removals are reported through deletedEntities.
    @OneToMany(
        mappedBy = "page",
        cascade  = CascadeType.ALL
    )
    private List<Column> columns;
    
    @OneToMany(
        mappedBy = "page",
        cascade  = CascadeType.ALL
    )
    private List<Module> modules;
    
    @ManyToOne(
        fetch    = FetchType.LAZY,
        optional = true
    )
    @JoinColumn(
        name = "parent_page_id"
    )
    @XmlTransient
    @JsonIgnore
    @GwtTransient
    private Page parentPage;
    
    // Child pages use the same class. asClientObject copies either the child pages or the columns
    // and modules, never both.
    @OneToMany(
        cascade = CascadeType.ALL,
        mappedBy="parentPage"
    )
    private List<Page> pages;
    
    /**
     * Unique key for this instance.
     */
    @Transient
    private transient String key;

    /**
     * Sets the primary key of this object.
     * @param pageId
     */
    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    /**
     * Returns the primary key of this object.
     * @return primary key.
     */
    public Long getPageId() {
        return pageId;
    }
    
    /**
     * Returns a unique key for this entity.
     * The key is the string form of {@link #getPageId()}.
     * If the pageId is null, the method will return a temporary key
     * based on {@link System#currentTimeMillis()} and a random number.
     *  
     * @return unique key for this entity.
     */
    @JsonIgnore
    public String getKey() {
        // The key is computed once and cached, so a page that was keyed before it got an id keeps
        // its temporary key even after setPageId.
        if (key == null) {
            if (getPageId() != null) {
                key = getPageId().toString();
            }
            else {
                // Temporary key: millisecond time followed by a random double, e.g. 1234 and 0.5
                // give "12340.5".
                key = "" + System.currentTimeMillis() + Math.random();
            }
        }
        return key;
    }
    
    /**
     * Replaces the key of this Page.
     */
    protected void setKey(String key) {
        this.key = key;
    }
    
    public void setDesktop(Desktop desktop) {
        this.desktop = desktop;
    }

    public Desktop getDesktop() {
        return desktop;
    }
    
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        // A missing name is replaced with "page" plus the order index and stored, e.g. index 3
        // gives "page3". Reading the name can therefore change the entity.
        if (pageName == null) {
            pageName = "page" + getOrderIndex();
        }
        return pageName;
    }

    /**
     * @param selected the selected to set
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /**
     * @return the selected
     */
    public Boolean getSelected() {
        return selected;
    }
   
    public void setImmutable(Boolean immutable) {
        this.immutable = immutable;
    }

    public Boolean getImmutable() {
        // Only this getter hides null; the field itself stays null, but copies made through
        // getImmutable store FALSE.
        if (immutable == null) {
            return Boolean.FALSE;
        }
        return immutable;
    }

    public Boolean getResizeableColumns() {
        return resizeableColumns;
    }

    public void setResizeableColumns(Boolean resizeableColumns) {
        this.resizeableColumns = resizeableColumns;
    }

    public Boolean getLeftColumnCollapsible() {
        return leftColumnCollapsible;
    }

    public void setLeftColumnCollapsible(Boolean leftColumnCollapsible) {
        this.leftColumnCollapsible = leftColumnCollapsible;
    }

    public Boolean getRightColumnCollapsible() {
        return rightColumnCollapsible;
    }

    public void setRightColumnCollapsible(Boolean rightColumnCollapsible) {
        this.rightColumnCollapsible = rightColumnCollapsible;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }
    
    public Integer getOrderIndex() {
        return orderIndex;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
        // Each column's back-reference is reset to this page because the Column side owns the
        // relation. A null list is stored as is and recreated empty by getColumns.
        if (columns != null) {
            for (Column column : columns) {
                column.setPage(this);
            }
        }
    }

    public List<Column> getColumns() {
        // Lazily replaced with an empty list, so callers and the loops in this class never see
        // null.
        if (columns == null) {
            setColumns(new ArrayList<Column>());
        }
        return columns;
    }    
    
    public void addColumn(Column column) {
        if (column != null) {
            column.setPage(this);
            getColumns().add(column);
        }
    }
    
    /**
     * Creates a column with needed size. The page is set as a parent.
     * Column index is set to the biggest + 1.
     * @param widthPct
     * @return column.
     */
    public Column addColumn(double widthPct) {
        // Numbering continues after the highest existing index, e.g. indices 1, 2 and 4 give 5; an
        // empty page starts at 1.
        Column column = Column.newColumn(getColumnBiggestOrderNumber() + 1, widthPct);
        column.setPage(this);
        getColumns().add(column);
        return column;
    }
    
    /**
     * Removes a column.
     * @param column
     * @return <code>true</code> if this list contained the specific column.
     */
    public boolean removeColumn(Column column) {
        return getColumns().remove(column);
    }
    
    @JsonIgnore
    public Integer getColumnBiggestOrderNumber() {
        // Starts at 0, so an empty list yields 0 and indices at or below 0 never raise the result.
        int biggest = 0;
        for (Column column : getColumns()) {
            if (column.getOrderIndex() > biggest) {
                biggest = column.getOrderIndex();
            }
        }
        return biggest;
    }

    public void setModules(List<Module> modules) {
        // Same back-reference rule as setColumns, since the Module side owns the link.
        this.modules = modules;
        if (modules != null) {
            for (Module module : modules) {
                module.setPage(this);
            }
        }
    }

    public List<Module> getModules() {
        if (modules == null) {
            setModules(new ArrayList<Module>());
        }
        return modules;
    }
    
    public void addModule(Module module) {
        if (module != null) {
            module.setPage(this);
            getModules().add(module);
        }
    }
    
    public boolean removeModule(Module module) {
        return getModules().remove(module);
    }
    
    @JsonIgnore
    public Integer getModuleBiggestOrderNumber() {
        int biggest = 0;
        for (Module module : getModules()) {
            if (module.getOrderIndex() > biggest) {
                biggest = module.getOrderIndex();
            }
        }
        return biggest;
    }

    public Page getParentPage() {
        return parentPage;
    }

    public void setParentPage(Page parentPage) {
        this.parentPage = parentPage;
    }

    public void setPages(List<Page> pages) {
        // Children get this page as parent, since the child's parentPage field owns the link.
        this.pages = pages;
        if (pages != null) {
            for (Page page : pages) {
                page.setParentPage(this);
            }
        }
    }

    public List<Page> getPages() {
        if (pages == null) {
            setPages(new ArrayList<Page>());
        }
        return pages;
    }
    
    public void addPage(Page page) {
        if (page != null) {
            page.setParentPage(this);
            getPages().add(page);
        }
    }
    
    public boolean removePage(Page page) {
        return getPages().remove(page);
    }
    
    @JsonIgnore
    public Integer getPageBiggestOrderNumber() {
        int biggest = 0;
        for (Page page : getPages()) {
            if (page.getOrderIndex() > biggest) {
                biggest = page.getOrderIndex();
            }
        }
        return biggest;
    }

    /**
     * Finds a column by its id, equality or business key. 
     * @param column
     * @return found column or null.
     */
    protected Column findColumn(Column column) { 
        // Three ways to match, tried per element: plain equals when either side lacks an id, id
        // equality when the argument has one, then business-key equality. The argument must not be
        // null.
        for (Column c : getColumns()) {
            if ( ((column.getColumnId() == null || c.getColumnId() == null) && column.equals(c)) ||
                 (column.getColumnId() != null && column.getColumnId().equals(c.getColumnId())) ||
                 (c.businessKeyEquality(column))) {
                return c;
            }
        }
        return null;
    }
    
    /**
     * Finds a module by its id or a key.
     * @param module
     * @return found module or null.
     */
    protected Module findModule(Module module) {
        // Same three-way match as findColumn, applied to modules.
        for (Module m : getModules()) {
            if ( ((module.getModuleId() == null || m.getModuleId() == null) && module.equals(m)) ||
                 (module.getModuleId() != null && module.getModuleId().equals(m.getModuleId())) ||
                 (m.businessKeyEquality(module))) {
                return m;
            }
        }
        return null;
    }
    
    /**
     * Searches the direct child pages of this page by name.
     * @param pageName
     * @return found page or null.
     */
    public Page findPage(String pageName) {
        // getPageName assigns a default name to a child that has none, so the receiver of equals
        // is never null; a null argument matches nothing.
        for (Page page : getPages()) {
            if (page.getPageName().equals(pageName)) {
                return page;
            }
        }
        return null;
    }

    protected Page findPage(Page page) {
        for (Page p : getPages()) {
            // Unlike columns and modules there is no business-key fallback, so a page without an
            // id matches only through equals.
            if ( ((page.getPageId() == null || p.getPageId() == null) && page.equals(p)) ||
                 (page.getPageId() != null && page.getPageId().equals(p.getPageId()))) {
                return p;
            }
        }
        return null;
    }
    
    /**
     * @return a disconnected clone of this page; ids are copied only if <code>keepIds</code> is set.
     */
    public Page asClientObject(boolean keepIds) {
        Page page = new Page();
        // Without kept ids the copy has no primary key, so persisting it gets a new one from the
        // sequence.
        if (keepIds) {
            page.setPageId(getPageId());
        } 
        else {
            page.setPageId(null);
        }
        // Values are read through the getters, so the copy gets the defaulted name and FALSE for a
        // null immutable flag. desktop, parentPage and key are not copied.
        page.setPageName(getPageName());
        page.setOrderIndex(getOrderIndex());
        page.setSelected(getSelected());
        page.setImmutable(getImmutable());
        page.setResizeableColumns(getResizeableColumns());
        page.setLeftColumnCollapsible(getLeftColumnCollapsible());
        page.setRightColumnCollapsible(getRightColumnCollapsible());
        // Reads the field rather than getPages so that no empty child list is created on the
        // source. A page with children copies only its children and leaves out its own columns and
        // modules.
        if (pages == null || pages.isEmpty()) {
            for (Column column : getColumns()) {
                page.addColumn(column.asClientObject(keepIds));
            }
            for (Module module : getModules()) {
                page.addModule(module.asClientObject(keepIds));
            }
        } 
        else {
            for (Page childPage : getPages()) {
                page.addPage(childPage.asClientObject(keepIds));
            }
        }
        return page;
    }
    
    /**
     * Updates current Page ids from object set up to client.
     * @param page
     */
    public void updateIds(Page page) {
        // The argument is the copy that was sent to the client. Its id overwrites this one, then
        // each matching child takes its ids; children with no match here are skipped.
        setPageId(page.getPageId());
        for (Column column : page.getColumns()) {
            Column c = findColumn(column);
            if (c != null) {
                c.updateIds(column);
            }
        }
        for (Module module : page.getModules()) {
            Module m = findModule(module);
            if (m != null) {
                // The module name is taken back along with the ids.
                m.setModuleName(module.getModuleName());
                m.updateIds(module);
            } 
        }
        for (Page childPage : page.getPages()) {
            Page p = findPage(childPage);
            if (p != null) {
                p.updateIds(childPage);
            }
        }
    }
    
    /**
     * Applies changes from object set up to client to this object and it children.
     * That is: if the next client page will miss any previous columns, deleted columns
     * will be removed on server side; if it misses any previous modules, they will get
     * deleted
     * @param page
     * @param deletedEntities must be not-<code>null</code>. Deleted entities will be appended there.
     * @param viewContext 
     */
    public void applyChanges(Page page, List<Object> deletedEntities, String viewContext) {
        // Order matters: each collection is first updated and extended with new client items, then
        // pruned. The new items are the client's own objects, so the pruning lookup on the client
        // page still finds them and keeps them. deletedEntities must not be null, since the
        // pruning steps append to it.
        setPageName(page.getPageName());
        setSelected(page.getSelected());
        setImmutable(page.getImmutable());
        setResizeableColumns(page.getResizeableColumns());
        setLeftColumnCollapsible(page.getLeftColumnCollapsible());
        setRightColumnCollapsible(page.getRightColumnCollapsible());
        setOrderIndex(page.getOrderIndex());
        applyChangesToColumns(page);
        removeNotExistingColumns(page, deletedEntities);
        applyChangesToModules(page, deletedEntities, viewContext);
        removeNotExistingModules(page, deletedEntities);
        applyChangesToPage(page, deletedEntities, viewContext);
        removeNotExistingPages(page, deletedEntities);
    }
    
    /**
     * For current Page, looks for modules provided by the other Page.
     */
    private void applyChangesToModules(Page page, List<Object> deletedEntities, String viewContext) {
        for (Module module : page.getModules()) {
            Module m = findModule(module);
            // Update existing module:
            if (m != null) {
                m.applyChanges(module, deletedEntities, viewContext);
            }
            // Or create a new one:
            else {
                // The client's module object itself is adopted; addModule points its page at this
                // one, while it also stays in the client page's list.
                addModule(module);
            }
        }
    }
    
    /**
     * For current page, looks for modules missed in other Page.
     */
    private void removeNotExistingModules(Page page, List<Object> deletedEntities) {
        Iterator<Module> modIterator = getModules().iterator();
        while (modIterator.hasNext()) {
            Module m = modIterator.next();
            Module f = page.findModule(m);
            // Remove non-existent module:
            if (f == null) {
                // Collected for the caller, because cascade ALL without orphan removal does not
                // delete a row that merely leaves the list.
                deletedEntities.add(m);
                // Removing through the iterator avoids a ConcurrentModificationException on the
                // list being walked.
                modIterator.remove();
            }
        }
    }
    
    private void applyChangesToColumns(Page page) {
        for (Column column : page.getColumns()) {
            Column c = findColumn(column);
            // Update existing column:
            if (c != null) {
                c.applyChanges(column);
            }
            // Or create a new one:
            else {
                addColumn(column);
            }
        }
    }
    
    private void removeNotExistingColumns(Page page, List<Object> deletedEntities) {
        Iterator<Column> colIterator = getColumns().iterator();
        while (colIterator.hasNext()) {
            Column c = colIterator.next();
            Column f = page.findColumn(c);
            // Remove non-existent column:
            if (f == null) {
                deletedEntities.add(c);
                colIterator.remove();
            }
        }
    }
    
    private void applyChangesToPage(Page page, List<Object> deletedEntities, String viewContext) {
        for (Page childPage : page.getPages()) {
            Page p = findPage(childPage);
            // Update existing page:
            if (p != null) {
                p.applyChanges(childPage, deletedEntities, viewContext);
            }
            // Or create a new one:
            else {
                addPage(childPage);
            }
        }
    }
    
    private void removeNotExistingPages(Page page, List<Object> deletedEntities) {
        Iterator<Page> pageIterator = getPages().iterator();
        while (pageIterator.hasNext()) {
            Page p = pageIterator.next();
            Page f = page.findPage(p);
            // Remove non-existent page:
            if (f == null) {
                // A removed child page is reported as a single entity; its own columns, modules
                // and children are not added to the list.
                deletedEntities.add(p);
                pageIterator.remove();
            }
        }
    }
    
    /**
     * Current page looks for a module with a specified name.
     * @return found module or null.
     */
    public Module findModuleByName(String moduleName) {
        for (Module module : getModules()) {
            if (module.getModuleName().equals(moduleName)) {
                return module;
            }
        }
        return null;
    }
    
    @Override 
    public String toString() {
        StringBuilder buffer = new StringBuilder(512);
        buffer.append("Page id: ");
        buffer.append(getPageId());
        buffer.append(" name: ");
        buffer.append(getPageName());
        buffer.append(" index: ");
        buffer.append(getOrderIndex());
        buffer.append(" sel: ");
        buffer.append(getSelected());
        buffer.append(" immutable: ");
        buffer.append(getImmutable());
        buffer.append(" resizeable columns: ");
        buffer.append(getResizeableColumns());
        buffer.append(" left column collapsible: ");
        buffer.append(getLeftColumnCollapsible());
        buffer.append(" right column collapsible: ");
        buffer.append(getRightColumnCollapsible());
        for (Column column : getColumns()) {
            buffer.append("\n    ");
            buffer.append(column);
        }
        for (Module module : getModules()) {
            buffer.append("\n    ");
            buffer.append(module);
        }
        // Recurses into child pages. The getters used here may fill in a default name and create
        // empty lists.
        for (Page page : getPages()) {
            buffer.append("\n   ");
            buffer.append(page);
        }
        return buffer.toString();
    }
    
    @Override
    @Transient
    @JsonIgnore
    protected Object getFundamentalId() {
        return getPageId();
    }
    
    @Override
    @Transient
    @JsonIgnore
    protected boolean businessKeyEquality(PersistentObject aPersObj) {
        if (aPersObj instanceof Page) {
            Page page = (Page) aPersObj;
            return
                areEquals(getPageName(), page.getPageName()) && 
                areEquals(getOrderIndex(), page.getOrderIndex()) &&
                areEquals(getImmutable(), page.getImmutable()) &&
                areEquals(getResizeableColumns(), page.getResizeableColumns()) &&
                areEquals(getLeftColumnCollapsible(), page.getLeftColumnCollapsible()) &&
                areEquals(getRightColumnCollapsible(), page.getRightColumnCollapsible()) &&
                businessKeyEquality(getColumns(), page.getColumns()) &&
                businessKeyEquality(getModules(), page.getModules()) &&
                businessKeyEquality(getPages(), page.getPages());                
        }
        return false;
    }
    
    @Override
    @Transient
    @JsonIgnore
    protected int getBusinessKeyHashCode() {
        return getIdHashCode();
    }

    /**
     * Orders pages by their order index.
     */
    @Override
    public int compareTo(Page otherPage) {
        // Ascending by order index. A null index on either side throws NullPointerException when
        // it is unboxed.
        return getOrderIndex() - otherPage.getOrderIndex();
    }

    /**
     * Adjusts column sizes for a given array of fractions (calculating a sum of fractions is not done!).
     * @param columnSizes
     */
    public void adjustColumnSizes(double[] columnSizes) {
        // Pruning comes first so that the remaining list positions line up with the array, e.g.
        // three columns and sizes {0.5, 0.5} leave two columns numbered 1 and 2 at 0.5 each.
        removeUnusedColumns(columnSizes.length);
        createOrAdjustExistingColumns(columnSizes);
    }

    protected void createOrAdjustExistingColumns(double[] columnSizes) {
        // Columns are matched by list position, not by their stored order index; afterwards the
        // indices run 1..n in list order.
        for (int i = 0; i < columnSizes.length; i++) {
            // Set data of existing column on server side from data passed from client side:
            if (i < getColumns().size()) {
                Column clientColumn = getColumns().get(i);
                clientColumn.setOrderIndex(i + 1);
                clientColumn.setWidthPct(columnSizes[i]);
            } else {
                // Add column that does not exist on server side but exists on client side:
                Column clientColumn = Column.newColumn(i + 1, columnSizes[i]);    
                addColumn(clientColumn);
            }
        }
    }
    
    @SuppressWarnings("javadoc")
    protected void removeUnusedColumns(int columnNumber) {
        for (Iterator<Column> it = getColumns().iterator(); it.hasNext(); ) {
            Column col = it.next();
            // Remove column that does not exist on client side:
            if (col.getOrderIndex() != null && col.getOrderIndex() > columnNumber) {
                it.remove();
            }
        }
        // Remove last column for which there is no enough layout space while lowering the column number:
        while (getColumns().size() > columnNumber) {
            getColumns().remove(getColumns().size() - 1);
        }
    }

    /**
     * Moves an object to a new location, count and adjust order numbers for modules.
     * 
     * @param prevColumn module column before moving.
     * @param prevOrderIdx module order index before moving.
     * @param newColumn new column index.
     * @param newOrderIdx new order index.
     * @param module Module to move.
     */
    public void moveModule(int prevColumn, int prevOrderIdx, int newColumn, int newOrderIdx, Module module) {
        // The module is taken out before it is inserted again, because the insert skips modules
        // already in the list. newOrderIdx is a 0-based list position while stored indices are
        // 1-based, e.g. 0 makes the module first with index 1.
        module.setColumnIndex(newColumn);
        removeModule(module);
        addModuleWithOrderNumberAdjustment(module, newOrderIdx);
    }
    
    /**
     * Removes a provided module and adjusts order numbers of other modules
     * according to they current list position.
     * @param module
     */
    public void removeModuleWithOrderNumberAdjustment(Module module) {
        // Modules not on this page are ignored and the numbering is left untouched.
        if (getModules().contains(module)) {
            removeModule(module);
            adjustOrderNumbersAccordingToCurrentPosition();
        }
    }

    /**
     * Adds a new module to a specified position and adjust order numbers of other modules
     * according to they current list position.
     * @param module
     * @param newIndex
     */
    public void addModuleWithOrderNumberAdjustment(Module module, int newIndex) {
        if (!getModules().contains(module)) {
            // An index outside 0..size appends at the end instead of throwing.
            if (newIndex >= 0 && newIndex <= getModules().size()) {
                getModules().add(newIndex, module);
            }
            else {
                getModules().add(module);
            }
            module.setPage(this);
            // Renumbers every module on the page by list position, across all columns, starting at
            // 1.
            adjustOrderNumbersAccordingToCurrentPosition();
        }
    }

    protected void adjustOrderNumbersAccordingToCurrentPosition() {
        for (Module module : getModules()) {
            module.setOrderIndex(getModules().indexOf(module) + 1);
        }
    }

    /**
     * Reinitializes module names. All module names get set to <code>null<code>
     * so that they will get re-initialized. A new module name is assigned
     * to properties having a original module name as a default value.  
     */
    public void reinitModuleNames() {
        for (Module module : getModules()) {
            // The old name is captured before clearing, because the new name is only known after
            // it is read back through getModuleName.
            String prevModuleName = module.getModuleName();
            module.setModuleName(null);
            // Properties of every module on the page are checked, so references to this module
            // from other modules follow the rename.
            updateModuleNameOnProperties(prevModuleName, module.getModuleName());
        }
    }

    @SuppressWarnings("javadoc")
    void updateModuleNameOnProperties(String prevModuleName, String newModuleName) {
        for (Module module : getModules()) {
            for (Property property : module.getProperties()) {
                // prevModuleName must not be null because it is the receiver of equals; properties
                // with a null default never match.
                if (prevModuleName.equals(property.getDefaultValue())) {
                    property.setDefaultValue(newModuleName);
                }
            }
        } 
    }

}
