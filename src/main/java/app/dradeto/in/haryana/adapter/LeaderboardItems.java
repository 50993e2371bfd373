package app.dradeto.in.haryana.adapter;

/**
 * One home-screen tile: its name, a one-line description and its image as Base64 text.
 */
public class LeaderboardItems {
    String Name, Image, Description;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
