package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.List;

import javax.persistence.CascadeType;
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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The bounding box from a {@link com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition SRSDefinition}
 * object that a {@link MapViewContext MapViewContext} object's general section uses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapViewBoundingBox", propOrder = { "id", "srs", "boundingBox" })

@Entity
@Table(name = "map_view_bounding_box", schema = "public")

@NamedQueries({ @NamedQuery(name = "MapViewBoundingBox.findAllForSRSDefinitionId",
			    query = "select distinct b from MapViewBoundingBox b inner join b.srs s " +
                                    "where s.id = :anId") }
)

@SequenceGenerator(name = "hibernate_seq",
                   schema = "public",
                   sequenceName = "hibernate_sequence",
                   allocationSize = 1)
public class MapViewBoundingBox extends PersistentObject
{
    // Ids come from hibernate_sequence one value at a time (allocationSize 1). MapViewContext
    // draws from the same sequence.
    private static final long serialVersionUID = -2850921531045583499L;

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append( "MapViewBoundingBox{" );
        builder.append( "id=" ).append( id );
        builder.append( ", srs=" ).append( srs );
        builder.append( ", boundingBox=" ).append( boundingBox );
        builder.append( '}' );
    
        return builder.toString();
    }
    
    // XML binds to fields (XmlAccessType.FIELD), while the JPA annotations sit on the getters, so
    // persistence goes through the accessors.
    @XmlElement(name = "Id")
    private Long id;
        
    @XmlElement(name = "SRSDefinition", required = true)
    private SRSDefinition srs;
    

    // Cascades persist and merge only. Removing a bounding box leaves its SRS definition in place.
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
    @JoinColumn(name = "fk_srs_def_id")
    public SRSDefinition getSrs()
    {
        return srs;
    }

    public void setSrs( SRSDefinition value )
    {
        srs = value;
    }   

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId()
    {
        return id;
    }

    public void setId( Long id )
    {
        this.id = id;
    }

    /**
     * A floating point number that indicates the maximum value along the x-axis in this coordinate system.
     * @return double
     */
    @Transient
    @JsonIgnore
    public double getMaxx()
    {
        // Reads through to the referenced BoundingBox, so a null box throws NullPointerException.
        // createMapViewBoundingBoxRelationships can leave the box null. @Transient keeps this
        // derived value out of the property-based mapping, and @JsonIgnore keeps it out of JSON.
        return getBoundingBox().getMaxx();
    }

    public void setMaxx( double value )
    {
        // Writes into the referenced BoundingBox. Under @ManyToOne that row may also be referenced
        // by other bounding box entities.
        getBoundingBox().setMaxx(value);
    }

    /**
     * A floating point number that indicates the maximum value along the y-axis in this coordinate system.
     * @return double
     */
    @Transient
    @JsonIgnore
    public double getMaxy()
    {
        return getBoundingBox().getMaxy();
    }

    public void setMaxy( double value )
    {
        getBoundingBox().setMaxy(value);    
    }

    /**
     * A floating point number that indicates the minimum value along the x-axis in this coordinate system.
     * @return double
     */
    @Transient
    @JsonIgnore
    public double getMinx()
    {
        return getBoundingBox().getMinx();
    }

    public void setMinx( double value )
    {
        getBoundingBox().setMinx(value);    
    }

    /**
     * A floating point number that indicates the minimum value along the y-axis in this coordinate system.
     * @return double
     */
    @Transient
    @JsonIgnore
    public double getMiny()
    {
        return getBoundingBox().getMiny();
    }

    public void setMiny( double value )
    {
        getBoundingBox().setMiny(value);    
    }
    
    // Initialised so that a new instance, including one made by newBoundingBox, always has a box
    // to write into.
    @XmlElement(name = "BoundingBox")
    private BoundingBox boundingBox = new BoundingBox();
    
    // CascadeType.ALL includes REMOVE, so deleting this entity also deletes its box.
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "fk_bounding_box_id")
    public BoundingBox getBoundingBox()
    {        
        return boundingBox;
    }

    /**
     * @param boundingBox the boundingBox to set
     */
    public void setBoundingBox( BoundingBox boundingBox )
    {
        this.boundingBox = boundingBox;
    }
    
    /**
     * Transforms a transient copy of this model object for transmitting to the client application.
     * The copy retains the ids of the objects being copied.
     * @see asClientObject(boolean)
     * 
     * @return {@link MapViewBoundingBox}
     */
    public MapViewBoundingBox asClientObject()
    {
        return asClientObject(true);
    }

    /**
     * Transforms a transient copy of this model object for transmitting to the client application.
     * If <code>true</code> the copy retains the ids of the objects being copied.
     * @see asClientObject()
     * 
     * @param keepIds Signify which ids are used to copy the object.
     * @return {@link MapViewBoundingBox}
     */
    public MapViewBoundingBox asClientObject(boolean keepIds)
    {
        MapViewBoundingBox clientObject = new MapViewBoundingBox();

        // The same keepIds value is passed down, so the SRS and box copies follow the same id rule
        // as this copy.
        if ( keepIds )
        {
            clientObject.setId(getId());
        }
        else
        {
            clientObject.setId(null);
        }

        // A missing SRS or box stays missing in the copy. The copy's initial empty box is kept
        // when this one has none.
        if ( getSrs() != null )
        {    
            clientObject.setSrs( getSrs().asClientObject( keepIds ) );
        }

        if ( getBoundingBox() != null )
        {    
            clientObject.setBoundingBox( getBoundingBox().asClientObject( keepIds ) );
        }

        return clientObject;
    }
    
    /**
     * Applies any attributes supplied by the client application to this object.
     * @param clientObject The object created by/from the client application
     */
    public void applyChangesFrom(MapViewBoundingBox clientObject)
    {
        // Only the box coordinates are taken from the client. The SRS relationship is left
        // untouched. clientObject must not be null.
        if (clientObject.getBoundingBox() == null)
        {
            return;
        }
        if (getBoundingBox() == null)
        {
            setBoundingBox(BoundingBox.newBoundingBox(clientObject.getBoundingBox()));
            return;
        }
        getBoundingBox().applyChangesFrom(clientObject.getBoundingBox());
    }
    
    public static MapViewBoundingBox newBoundingBox(MapViewBoundingBox clientObject)
    {
        MapViewBoundingBox mapViewBoundingBox = new MapViewBoundingBox();
        // Relies on the box the field initialiser created, since applyChangesFrom writes into
        // getBoundingBox().
        mapViewBoundingBox.applyChangesFrom(clientObject);
        
        return mapViewBoundingBox;
    }

    public void createMapViewBoundingBoxRelationships(MapViewBoundingBox clientBoundingBox,
                                                      List<SRSDefinition> definitionList)
    {
        // Points at the SRS instance that findInList answers from the supplied repository list,
        // not at the client's copy.
        setSrs(SRSDefinition.findInList(definitionList, clientBoundingBox.getSrs()));
        
        BoundingBox tempBox = null;
        
        // Replaces the current box with a new one built from the client data. When the client
        // sends no box, the box becomes null and the coordinate accessors can no longer be used.
        if (clientBoundingBox.getBoundingBox() != null)
        {
            tempBox = BoundingBox.newBoundingBox(clientBoundingBox.getBoundingBox());
        }
        
        setBoundingBox(tempBox);
    }

    @Override
    @Transient
    protected Object getFundamentalId()
    {
        return getId();
    }

    @Override
    protected boolean businessKeyEquality( PersistentObject persistentObject )
    {
        // No business key exists for bounding boxes, so this always answers false.
        return false;
    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode()
    {
        // With no business key, the hash follows the id.
        return getIdHashCode();
    }

    // A null on both sides counts as a match for the box and for the SRS. The fields are read
    // directly rather than through the getters.
    public boolean isMatch(MapViewBoundingBox other)
    {
        if (other == null)
        {
            return false;
        }
        
        if (boundingBox == null)
        {
            if (other.boundingBox != null)
            {
                return false;
            }
        }
        else if (!boundingBox.isMatch(other.boundingBox))
        {
            return false;
        }
        
        if (srs == null)
        {
            if (other.srs != null)
            {
                return false;
            }
        }
        else if (!srs.isMatch(other.srs))
        {
            return false;
        }
        
        return true;
    }
}
