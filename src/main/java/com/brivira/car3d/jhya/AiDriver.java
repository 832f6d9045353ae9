package com.brivira.car3d.jhya;

/**
 * A computer-driven rival. Only the race drives one, and the race is not part of this program.
 */
final class AiDriver
{
}
