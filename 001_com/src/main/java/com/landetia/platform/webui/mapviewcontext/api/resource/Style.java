package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Style complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="Style"&gt;
 *    &lt;complexContent&gt;
 *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *          &lt;sequence&gt;
 *              &lt;element name="Id" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *              &lt;element name="StyleSource" type="{http://relaxng.org/ns/structure/1.0}string" minOccurs="1"/&gt;
 *          &lt;/sequence&gt;
 *      &lt;/restriction&gt;
 *    &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Style", propOrder = { "id", "styleSource", "layer" })
@Entity
@Table(name = "map_style", schema = "public")
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class Style extends PersistentObject {

    private static final long serialVersionUID = -7841894636284574891L;

    // With FIELD access, id and layer are bound under their field names even without XmlElement.
    // propOrder must name every bound field.
    private Long id;
    @XmlElement(name = "StyleSource", required = true)
    private List<OnlineResourceType> styleSource;
    private Layer layer;

    // The list is created here so addStyleSource and removeStyleSource never meet a null list.
    // Passing null to setStyleSource would break that.
    public Style() {
        super();
        setStyleSource(new ArrayList<OnlineResourceType>());
    }

    /**
     * Returns Id
     *
     * @return Long
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    /**
     * Sets the value of id
     *
     * @param value
     * Allowed object is {@link Long }
     */
    public void setId(final Long value) {
        this.id = value;
    }
    
    // Duplicates are allowed. The layer of the style is not touched.
    public void addStyleSource(OnlineResourceType aResourceType) {
        getStyleSource().add(aResourceType);
    }
    
    public void removeStyleSource(OnlineResourceType aResourceType) {
        // List.remove drops only the first element equal to the argument. With no orphanRemoval on
        // the mapping, the join-table link goes but the resource row stays.
        getStyleSource().remove(aResourceType);
    }

    /**
     * @return a list of one or more Style sources for a layer.
     */
    @OneToMany(targetEntity = OnlineResourceType.class, cascade = { CascadeType.ALL })
    @JoinTable(name = "style_olnrtype_x", schema = "public", joinColumns = @JoinColumn(name = "fk_style_id"), inverseJoinColumns = @JoinColumn(name = "fk_onlrestype_id"))
    public List<OnlineResourceType> getStyleSource() {
        return styleSource;
    }

    // The given list becomes the mapped collection itself and is not copied.
    public void setStyleSource(final List<OnlineResourceType> value) {
        this.styleSource = value;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.landetia.vsoweb.client.model.PersistentObject#getFundamentalId()
     */
    @Override
    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.landetia.vsoweb.client.model.PersistentObject#businessKeyEquality(
     * com.landetia.vsoweb.client.model.PersistentObject)
     */
    @Override
    protected boolean businessKeyEquality(final PersistentObject persistentObj) {
        // always use instance id equality for an entity without a business key.
        return false;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.landetia.vsoweb.client.model.PersistentObject#getBusinessKeyHashCode()
     */
    @Override
    @Transient
    protected int getBusinessKeyHashCode() {
        // The hash comes only from the id, matching equality that never uses a business key.
        return getIdHashCode();
    }

    // No cascade, so the layer must already be persistent when the style is saved.
    @ManyToOne
    @JoinColumn(name = "fk_layer_id")
    public Layer getLayer() {
        return layer;
    }

    public void setLayer(final Layer layer) {
        this.layer = layer;
    }

    /**
     * Converts this {@link Style} to a cloned client object. Note that we keep
     * the id for both the Style and for the Style resource. Hence these
     * objects can be mapped to persistent objects at a later stage.
     *
     * @return the cloned client {@link Style}
     */
    public Style asClientObject() {
        return asClientObject(true);
    }

    /**
     * Converts this {@link Style} to a cloned client object. Note that we keep
     * the id for both the Style and for the Style resource if cloneId is true.
     * Otherwise the ids are null.
     *
     * @param cloneId
     *            whether to clone ids on the style and on its style
     *            sources
     * @return the cloned client {@link Style}
     */
    public Style asClientObject(final boolean cloneId) {
        // The layer is not copied. The caller must set it on the clone if needed.
        Style clientObject = new Style();

        if (cloneId) {
            clientObject.setId(getId());
        } else {
            clientObject.setId(null);
        }

        // Each source follows the same cloneId flag, so ids on the sources are kept or dropped
        // together with the style's id.
        for (OnlineResourceType styleSource : getStyleSource()) {
            clientObject.addStyleSource(styleSource.asClientObject(cloneId));
        }

        return clientObject;
    }

    /**
     * Copies nothing; a Style has no own values to take from the client
     * object.
     *
     * @param clientObject
     */
    public void applyChangesFrom(final Style clientObject) {

    }

    /**
     * Converts client objects to a new Style with the client's id.
     *
     * @param clientObject
     *            the client Style object to use.
     * @return the new Style
     */
    public static Style newStyle(final Style clientObject) {

        // Only the id is taken. Style sources are not copied and have to be built separately.
        final Style style = new Style();
        style.setId(clientObject.getId());

        // This currently copies nothing. newStyle still calls it, in the same pattern as the other
        // entities.
        style.applyChangesFrom(clientObject);

        return style;
    }

}
