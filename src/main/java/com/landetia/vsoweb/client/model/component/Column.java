/*
 * JPA entity for one column of a page layout, holding a name, order position and width percentage,
 * with a required link to its owning page. The page link is excluded from XML, JSON and GWT
 * serialization. asClientObject, updateIds and applyChanges copy values between a persisted
 * instance and a detached copy: the copy carries no page, updateIds moves only the generated id
 * back, and applyChanges moves only the editable fields. Equality, via PersistentObject, compares
 * name, order and width rather than identity.
 */
package com.landetia.vsoweb.client.model.component;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.landetia.vsoweb.client.model.PersistentObject;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "column", schema = "components")
@NamedQueries({
    @NamedQuery(name = Column.FIND_ALL_COLUMNS_QUERY, query = "select o from Column o"),
    @NamedQuery(name = Column.FIND_BY_COLUMNID_QUERY, query = "select o from Column o where o.columnId = :columnId")
})

@XmlAccessorType(XmlAccessType.FIELD)
@SequenceGenerator(name="hibernate_seq", schema="public", sequenceName="hibernate_sequence", allocationSize=1)
public class Column extends PersistentObject implements Comparable<Column>
{
  // Names of the named queries declared above; FIND_BY_COLUMNID_PARAM1 is the parameter name to
  // bind for the id query.
  public static final String FIND_ALL_COLUMNS_QUERY = "Column.findAllColumns";
  public static final String FIND_BY_COLUMNID_QUERY = "Column.findByColumnId";
  public static final String FIND_BY_COLUMNID_PARAM1 = "columnId";

  private static final long serialVersionUID = 8044848149671963199L;
  
  // Ids come from the shared public sequence; allocationSize 1 fetches one value per insert.
  @Id
  @Basic(optional = false)
  @javax.persistence.Column(name = "column_id")
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator="hibernate_seq")
  private Long columnId;
  
  @ManyToOne(optional = false)
  @JoinColumn(name = "page_id")
  @XmlTransient
  @JsonIgnore
  @GwtTransient
  private Page page;
    
  @Basic(optional = true)
  @javax.persistence.Column(name="column_name")
  private String columnName;
  
  @Basic(optional = false)
  @javax.persistence.Column(name="order_index")
  private Integer orderIndex;
  
  @Basic(optional = false)
  @javax.persistence.Column(name="width_pct")
  private Double widthPct;
  
  // Not persisted or serialized; getKey fills it the first time it is read.
  @Transient
  private transient String key = null;
  
  // CONSTRUCT
  public Column()
  {
  }

  public void setColumnId(Long columnId)
  {
    this.columnId = columnId;
  }
  
  public Long getColumnId()
  {
    return columnId;
  }
  
  @JsonIgnore
  public String getKey()
  {
    // The key is fixed on first read and kept, so a column read before it gets an id keeps its
    // generated key even after the id is assigned.
    if (key == null)
    {
      if (getColumnId() != null)
        key = getColumnId().toString();
      else
        key = ""+System.currentTimeMillis()+Math.random();
    }
    
    return key;
  }
  
  protected void setKey(String key)
  {
    this.key = key;
  }
  
  public void setPage(Page page)
  {
    this.page = page;
  }

  public Page getPage()
  {
    return page;
  }

  public void setColumnName(String columnName)
  {
    this.columnName = columnName;
  }

  public String getColumnName()
  {
    // A missing name is replaced by "column" plus the order index and stored in the field, e.g.
    // index 2 gives "column2", and a null index gives "columnnull".
    if (columnName == null)
      columnName = "column"+getOrderIndex();
    
    return columnName;
  }

  public void setOrderIndex(Integer orderIndex)
  {
    this.orderIndex = orderIndex;
  }

  public Integer getOrderIndex()
  {
    return orderIndex;
  }
  
  public void setWidthPct(Double widthPct)
  {
    this.widthPct = widthPct;
  }
  
  public Double getWidthPct()
  {
    return widthPct;
  }
  
  public Column asClientObject(boolean keepIds)
  {
    // The copy never gets a page, so callers must attach it themselves.
    Column column = new Column();
    if (keepIds)
      column.setColumnId(getColumnId());
    else
      column.setColumnId(null);
    
    // Reading through the getter copies the default name if none was set.
    column.setColumnName(getColumnName());
    column.setOrderIndex(getOrderIndex());
    column.setWidthPct(getWidthPct());
    
    return column;
  }

  public void updateIds(Column column)
  {
    // Only the id is taken from the other column, typically after it was saved.
    setColumnId(column.getColumnId());
  }
  
  public void applyChanges(Column column)
  {
    // Id and page are left unchanged; only the editable fields are overwritten.
    setColumnName(column.getColumnName());
    setOrderIndex(column.getOrderIndex());
    setWidthPct(column.getWidthPct());
  }
  
  
  
  @Override
  public String toString()
  {
    String res = "Column";
    res += " id: "+getColumnId();
    res += " name: "+getColumnName();
    res += " index: "+getOrderIndex();
    res += " width: "+getWidthPct();
    
    return res;
  }
  
  @Transient
  @JsonIgnore
  @Override
  protected Object getFundamentalId()
  {
    return getColumnId();
  }
  
  @Transient
  @JsonIgnore
  @Override
  public boolean businessKeyEquality(PersistentObject aPersObj)
  {
    if (aPersObj instanceof Column)
    {
      Column column = (Column)aPersObj;
      
      // Id and page are ignored, so two unsaved columns with equal name, index and width compare
      // equal.
      return areEquals(getColumnName(), column.getColumnName()) &&
             areEquals(getOrderIndex(), column.getOrderIndex()) &&
             areEquals(getWidthPct(), column.getWidthPct());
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

  @Override
  public int compareTo(Column otherColumn)
  {
    // Sorts ascending by order index, e.g. indexes 1 and 3 give -2. Both indexes must be non-null
    // or unboxing throws.
    return getOrderIndex() - otherColumn.getOrderIndex();
  }

  public static Column newColumn(int orderIndex, double widthPct)
  {
    Column col = new Column();
    col.setOrderIndex(orderIndex);
    col.setWidthPct(widthPct);
    // Called for its side effect of storing the default name, e.g. orderIndex 0 gives "column0".
    col.getColumnName();
    return col;
  }
}
