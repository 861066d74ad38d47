/*
 * Defines a persisted entity for a set of link attributes (type, href, role, arcrole, title, show,
 * actuate), marshalled as XML attributes, with the id as an element. JAXB reads the raw fields
 * while JPA goes through the getters, and getType substitutes "simple" for a null type. Because of
 * this, the XML form and the stored or copied form can differ for an unset type. Equality compares
 * all seven attributes, while hashing uses only the id. asClientObject and applyChangesFrom copy
 * the attributes, with or without the id, and isMatch compares the raw fields.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OnlineResourceType")
@Entity
@Table(name = "online_resource_type", schema = "public")
@SequenceGenerator(name = "hibernate_seq", allocationSize = 1, schema = "public", sequenceName = "hibernate_sequence")
public class OnlineResourceType extends PersistentObject {
	
	private static final long serialVersionUID = -7960367773300896918L;

    @XmlElement
    private Long id;

    @XmlAttribute
    private String type;
    @XmlAttribute
    private String href;
    @XmlAttribute
    private String role;
    @XmlAttribute
    private String arcrole;
    @XmlAttribute
    private String title;
    @XmlAttribute
    private String show;
    @XmlAttribute
    private String actuate;

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    @Basic
    @Column(name = "ort_type")
    public String getType() {
        // A null type reads as "simple". JPA therefore stores "simple" for an unset type, and
        // copies made through the getters pick it up. JAXB marshals the raw null field and omits
        // the attribute.
        if (type == null) {
            return "simple";
        } else {
            return type;
        }
    }

    public void setType(final String value) {
        this.type = value;
    }

    @Basic
    @Column(name = "href")
    public String getHref() {
        return href;
    }

    public void setHref(final String value) {
        this.href = value;
    }

    @Basic
    @Column(name = "ort_role")
    public String getRole() {
        return role;
    }

    public void setRole(final String value) {
        this.role = value;
    }

    @Basic
    @Column(name = "arc_role")
    public String getArcrole() {
        return arcrole;
    }

    public void setArcrole(final String value) {
        this.arcrole = value;
    }

    @Basic
    @Column(name = "title")
    public String getTitle() {
        return title;
    }

    public void setTitle(final String value) {
        this.title = value;
    }

    @Basic
    @Column(name = "show")
    public String getShow() {
        return show;
    }

    public void setShow(final String value) {
        this.show = value;
    }

    @Basic
    @Column(name = "actuate")
    public String getActuate() {
        return actuate;
    }

    public void setActuate(final String value) {
        this.actuate = value;
    }

    @Override
    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    @Override
    protected boolean businessKeyEquality(final PersistentObject persistentObject) {
        // instanceof is false for null, so a null argument returns false without an explicit
        // check.
        if (!(persistentObject instanceof OnlineResourceType)) {
            return false;
        }
        final OnlineResourceType that = (OnlineResourceType) persistentObject;

        // All seven attributes must match, and the id is not considered. Type goes through the
        // getter, so a null type and "simple" compare as equal here.
        return businessKeyEquality(this.getActuate(), that.getActuate())
                && businessKeyEquality(this.getArcrole(), that.getArcrole())
                && businessKeyEquality(this.getHref(), that.getHref())
                && businessKeyEquality(this.getRole(), that.getRole())
                && businessKeyEquality(this.getShow(), that.getShow())
                && businessKeyEquality(this.getTitle(), that.getTitle())
                && businessKeyEquality(this.getType(), that.getType());
    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode() {
        // Only the id hash is used, so any change to the attributes leaves the hash unchanged.
        return getIdHashCode();
    }

    public OnlineResourceType asClientObject() {
        return asClientObject(true);
    }

    /**
     * With keepIds false, the copy has a null id and can be persisted as a new row.
     */
    public OnlineResourceType asClientObject(final boolean keepIds) { //NOSONAR
        final OnlineResourceType onlineResourceType = new OnlineResourceType();
        if (keepIds) {
            onlineResourceType.setId(this.getId());
        } else {
            onlineResourceType.setId(null);
        }
        onlineResourceType.setActuate(this.getActuate());
        onlineResourceType.setArcrole(this.getArcrole());
        onlineResourceType.setHref(this.getHref());
        onlineResourceType.setRole(this.getRole());
        onlineResourceType.setShow(this.getShow());
        onlineResourceType.setTitle(this.getTitle());
        // The getter is used here, so a source with a null type produces a copy whose type is
        // "simple".
        onlineResourceType.setType(this.getType());
        return onlineResourceType;
    }

    /**
     * Every attribute except the id is overwritten. Nulls in the client replace existing values,
     * and type receives "simple" when the client's type is unset.
     */
    public void applyChangesFrom(final OnlineResourceType clientObject) {
        this.setActuate(clientObject.getActuate());
        this.setArcrole(clientObject.getArcrole());
        this.setHref(clientObject.getHref());
        this.setRole(clientObject.getRole());
        this.setShow(clientObject.getShow());
        this.setTitle(clientObject.getTitle());
        this.setType(clientObject.getType());
    }

    /**
     * The result has no id, so it stands for a new row.
     */
    public static OnlineResourceType newOnlineResourceType(final OnlineResourceType clientObject) {
        final OnlineResourceType onlineResourceType = new OnlineResourceType();
        onlineResourceType.applyChangesFrom(clientObject);
        return onlineResourceType;
    }
    
    /**
     * Reads the raw fields through the null-safe Objects.equals. As a result, a null type does not
     * match "simple" here, unlike businessKeyEquality, which goes through getType.
     */
    public boolean isMatch(final OnlineResourceType other) {
		if (other == null) {
			return false;
		}
    	
		return Objects.equals(this.actuate, other.actuate) &&
				Objects.equals(this.arcrole, other.arcrole) &&
				Objects.equals(this.href, other.href) &&
				Objects.equals(this.role, other.role) &&
				Objects.equals(this.show, other.show) &&
				Objects.equals(this.title, other.title) &&
				Objects.equals(this.type, other.type);
	}
}
