/*
 * Holds a SaveImage paired with a tin string. Either constructor or the setters can fill it, and
 * the no-argument constructor leaves both fields null.
 */
package in.redbus.android.persistance;

import in.redbus.android.data.objects.SaveImage;

public class MMRImages {

    public SaveImage image;
    public String tin;

    public MMRImages(){
    }

    public MMRImages(SaveImage image, String tin){

        this.image = image;
        this.tin = tin;

    }

    public SaveImage getImage() {
        return image;
    }

    public String getTin() {
        return tin;
    }

    public void setImage(SaveImage image) {
        this.image = image;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }
}
