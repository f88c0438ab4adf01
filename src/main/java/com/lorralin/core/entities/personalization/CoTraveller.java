/*
 * A Gson-mapped record of one co-traveller's profile, read and written as plain fields through
 * getters and setters. equals and hashCode decide whether two records describe the same person:
 * they compare names, gender, age, date of birth and ID details, and ignore Id, IsPrimary and
 * UpdatedOn.
 */
package com.lorralin.core.entities.personalization;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CoTraveller {
    /**
     * Gson uses the quoted keys, not the Java field names. For example, IDNumber is read from and
     * written to "IdNumber", so renaming a field does not change the JSON.
     */
    @SerializedName("Age")
    private int Age;
    @SerializedName("DOB")
    private String DOB;
    @SerializedName("FirstName")
    private String FirstName;
    @SerializedName("Gender")
    private int Gender;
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

    /**
     * Two records with the same personal and ID details are equal even if their Id, IsPrimary flag
     * or UpdatedOn differ. The getClass check means a subclass instance never equals a
     * CoTraveller.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Null and other classes are rejected before the cast below, so the cast cannot fail.
        if (o == null || getClass() != o.getClass()) return false;
        CoTraveller that = (CoTraveller) o;
        return
                Gender == that.Gender &&
                Age == that.Age &&
                Objects.equals(DOB, that.DOB) &&
                Objects.equals(Name, that.Name) &&
                Objects.equals(FirstName, that.FirstName) &&
                Objects.equals(LastName, that.LastName) &&
                Objects.equals(IDType, that.IDType) &&
                Objects.equals(IDNumber, that.IDNumber) &&
                Objects.equals(Nationality, that.Nationality);
    }

    public int getAge() {
        return Age;
    }

    public String getDOB() {
        return DOB;
    }

    public String getFirstName() {
        return FirstName;
    }

    public int getGender() {
        return Gender;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public String getIDType() {
        return IDType;
    }

    public int getId() {
        return Id;
    }

    public String getLastName() {
        return LastName;
    }

    public String getName() {
        return Name;
    }

    public String getNationality() {
        return Nationality;
    }

    public String getUpdatedOn() {
        return UpdatedOn;
    }

    /**
     * Hashes eight of the nine fields that equals compares, leaving out Nationality. Every hashed
     * field is also compared, so equal records always get equal hashes. Adding a field here
     * without adding it to equals would break that.
     */
    @Override
    public int hashCode() {
        return Objects.hash(Name, Gender, Age, FirstName, LastName, IDType, IDNumber, DOB);
    }

    public boolean isPrimary() {
        return IsPrimary;
    }

    public void setAge(int age) {
        Age = age;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public void setIDType(String IDType) {
        this.IDType = IDType;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public void setPrimary(boolean primary) {
        IsPrimary = primary;
    }

    public void setUpdatedOn(String updatedOn) {
        UpdatedOn = updatedOn;
    }
}
