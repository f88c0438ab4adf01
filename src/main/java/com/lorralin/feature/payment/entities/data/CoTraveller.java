/*
 * Holds one co-traveller record that Gson maps to and from JSON, with each field bound to a fixed
 * key by its SerializedName annotation, and exposes every field through plain getters and setters.
 * Equality and hashing look only at the person's details: Id, IsPrimary and UpdatedOn take part in
 * neither, so two records with different ids but the same name, age, gender, birth date,
 * nationality and ID document count as equal.
 */
package com.lorralin.feature.payment.entities.data;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CoTraveller {
    /**
     * Primitive fields such as Age, Gender and Id keep 0 when their key is missing from the JSON,
     * so 0 cannot be told apart from an absent value.
     */
    @SerializedName("Age")
    private int Age;
    @SerializedName("DOB")
    private String DOB;
    @SerializedName("FirstName")
    private String FirstName;
    @SerializedName("Gender")
    private int Gender;
    /**
     * The JSON key is IdNumber while the field is IDNumber; the annotation string, not the field
     * name, fixes the key, so renaming the field leaves the wire format unchanged.
     */
    @SerializedName("IdNumber")
    private String IDNumber;
    @SerializedName("IdType")
    private String IDType;
    @SerializedName("Id")
    private int Id;
    @SerializedName("IsPrimary")
    private boolean IsPrimary;
    @SerializedName("LastName")
    private String LastName;
    @SerializedName("Name")
    private String Name;
    @SerializedName("Nationality")
    private String Nationality;
    @SerializedName("UpdatedOn")
    private String UpdatedOn;

    public int getAge() {
        return this.Age;
    }

    public String getDOB() {
        return this.DOB;
    }

    public String getFirstName() {
        return this.FirstName;
    }

    public int getGender() {
        return this.Gender;
    }

    public String getIDNumber() {
        return this.IDNumber;
    }

    public String getIDType() {
        return this.IDType;
    }

    public int getId() {
        return this.Id;
    }

    public String getLastName() {
        return this.LastName;
    }

    public String getName() {
        return this.Name;
    }

    public String getNationality() {
        return this.Nationality;
    }

    public String getUpdatedOn() {
        return this.UpdatedOn;
    }

    public boolean isPrimary() {
        return this.IsPrimary;
    }

    public void setAge(int age) {
        this.Age = age;
    }

    public void setDOB(String dob) {
        this.DOB = dob;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    public void setGender(int gender) {
        this.Gender = gender;
    }

    public void setIDNumber(String idNumber) {
        this.IDNumber = idNumber;
    }

    public void setIDType(String idType) {
        this.IDType = idType;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setNationality(String nationality) {
        this.Nationality = nationality;
    }

    public void setPrimary(boolean isPrimary) {
        this.IsPrimary = isPrimary;
    }

    public void setUpdatedOn(String updatedOn) {
        this.UpdatedOn = updatedOn;
    }

    /**
     * Hashes eight fields and leaves out Nationality, which equals does compare; equal objects
     * still agree on every hashed field. Adding a field here that equals does not compare would
     * let equal objects hash differently.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.Name, Integer.valueOf(this.Gender), Integer.valueOf(this.Age), this.FirstName, this.LastName, this.IDType, this.IDNumber, this.DOB});
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass() rather than instanceof means a subclass instance never equals a plain
        // CoTraveller.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CoTraveller coTraveller = (CoTraveller) obj;
        // Compares the primitives first, then the strings through Objects.equals, so two nulls
        // count as equal; any single difference returns false.
        if (this.Gender != coTraveller.Gender || this.Age != coTraveller.Age || !Objects.equals(this.DOB, coTraveller.DOB) || !Objects.equals(this.Name, coTraveller.Name) || !Objects.equals(this.FirstName, coTraveller.FirstName) || !Objects.equals(this.LastName, coTraveller.LastName) || !Objects.equals(this.IDType, coTraveller.IDType) || !Objects.equals(this.IDNumber, coTraveller.IDNumber) || !Objects.equals(this.Nationality, coTraveller.Nationality)) {
            return false;
        }
        return true;
    }
}
