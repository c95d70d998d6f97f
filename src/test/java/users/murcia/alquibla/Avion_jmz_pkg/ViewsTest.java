/*
 * Paints both drawing panels into images and counts pixels of known colours to check what they
 * draw. The checks cover the package's trail, its velocity arrow, the island and the plane. The
 * island view stays fixed while the plane view follows the plane. The end-of-flight message
 * appears in both panels and is cleared by a reset.
 */
package users.murcia.alquibla.Avion_jmz_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.junit.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * What the two views draw.
 */
public class ViewsTest extends ModelFixture {
  static private final int BLACK = 0x000000, RED = 0xFF0000, ISLAND = 0x228B22, PLANE = 0x808080;

  private void launchAndFall(int steps) {
    click(view.lanzaBoton);
    steps(steps);
  }

  @Test
  public void trajectoryShowsOnlyWhenTicked() {
    startPaused();
    launchAndFall(40);
    // Forty steps of falling leave more than 20 black trail pixels in each view.
    assertTrue(count(render(view.vista_desde_la_isla),BLACK)>20);
    assertTrue(count(render(view.vista_desde_el_avion),BLACK)>20);
    click(view.verTrazaPaquete);
    // Unticking hides the trail in both views.
    assertEquals(0,count(render(view.vista_desde_la_isla),BLACK));
    assertEquals(0,count(render(view.vista_desde_el_avion),BLACK));
    click(view.verTrazaPaquete);
    // A second launch starts a new trail
    click(view.lanzaBoton);
    // A new launch clears the trail, so no black pixel is left until further steps draw one.
    assertEquals(0,count(render(view.vista_desde_la_isla),BLACK));
    steps(10);
    assertTrue(count(render(view.vista_desde_la_isla),BLACK)>5);
  }

  @Test
  public void velocityArrowShowsOnlyWhenTicked() {
    startPaused();
    launchAndFall(20);
    // The velocity arrow is hidden by default.
    assertEquals(0,count(render(view.vista_desde_la_isla),RED));
    click(view.verVelocidadPaquete);
    BufferedImage image = render(view.vista_desde_la_isla);
    assertTrue(count(image,RED)>10);
    DrawingPanel2D panel = view.vista_desde_la_isla;
    // The arrow ends at the package's position plus its velocity, in world units
    int tipX = (int) panel.toPixelX(model.xPaquete+model.vxPaquete*0.97);
    int tipY = (int) panel.toPixelY(model.yPaquete+model.vyPaquete*0.97);
    assertEquals(RED,image.getRGB(tipX,tipY)&0xFFFFFF);
    assertTrue(count(render(view.vista_desde_el_avion),RED)>10);
  }

  @Test
  public void islandViewIsFixedAndPlaneViewFollowsThePlane() {
    startPaused();
    BufferedImage island = render(view.vista_desde_la_isla);
    int width = island.getWidth(), height = island.getHeight();
    assertEquals(ISLAND,island.getRGB(width*8/10,height-height*35/500)&0xFFFFFF);
    assertEquals(PLANE,island.getRGB(2,height-height*440/500)&0xFFFFFF);
    // 200 steps of 2.5 m take the plane to x = 500.
    steps(200);
    BufferedImage plane = render(view.vista_desde_el_avion);
    // The plane view keeps the plane at mid-width.
    assertEquals(PLANE,plane.getRGB(width/2,height-height*440/500)&0xFFFFFF);
    assertEquals(ISLAND,plane.getRGB(width*8/10,height-height*35/500)&0xFFFFFF);
    assertEquals(PLANE,render(view.vista_desde_la_isla).getRGB(width/2,height-height*440/500)&0xFFFFFF);
    onSwing(() -> view.vista_desde_el_avion.dispatchEvent(new MouseEvent(view.vista_desde_el_avion,MouseEvent.MOUSE_PRESSED,0,0,width/2,height/2,1,false)));
    // Splitting on the literal parts of "x = … m - y = … m" leaves the two numbers at indices 1
    // and 2.
    String[] point = label(view.vista_desde_el_avion,1).split("x = | m - y = | m");
    // A press at the panel's centre reads x = 500 and y = 250, the plane's x and the middle
    // height.
    assertEquals(500,Double.parseDouble(point[1]),1.5); // a pixel is about 1.3 m
    assertEquals(250,Double.parseDouble(point[2]),1.5);
  }

  @Test
  public void endOfFlightMessageShowsInBothViews() {
    startPaused();
    steps(399);
    assertEquals("",model.mensaje);
    // The message is still empty after 399 steps and is set within the next two.
    steps(2);
    assertEquals("Fin de la simulación",model.mensaje);
    assertEquals("Fin de la simulación",label(view.vista_desde_la_isla,0));
    assertEquals("Fin de la simulación",label(view.vista_desde_el_avion,0));
    JLabel message = find(view.vista_desde_la_isla,JLabel.class).get(0);
    assertTrue(message.getX()+message.getWidth()>view.vista_desde_la_isla.getWidth()-10); // top right
    assertTrue(message.getY()<10);
    click(view.botonReinicio);
    // The reset leaves the simulation playing, so it is paused before the check.
    model._pause();
    flush();
    assertEquals("",label(view.vista_desde_la_isla,0));
  }
}
