/*
 * Plain holder for an album's name, track path and art bytes.
 */
package c.b.a.j.a.album;

public class Album {
	public String name,path;
	public byte[] image;

	public Album(String name, String path,byte[] image) {
		this.name = name;
		this.path = path;
		this.image = image;
	}
}
