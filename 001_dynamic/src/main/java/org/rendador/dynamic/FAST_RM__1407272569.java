/*
 * Runs a fixed sequence of seven real-mode x86 instructions as one compiled block. It clears DX by
 * XORing it with itself, copies BP into SP, pops four words into BP, ES, DI and SI from the stack
 * segment, and then takes a return that also uses an immediate 4. Every result is held in locals
 * and written to the Processor only at the end. When a stack read throws ProcessorException, only
 * the instructions that finished before it are written. The microcode and position tables describe
 * the same block to the template machinery.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The length, count and tables below must agree with execute: getX86Length returns 11, which
 * equals the last position, and getMicrocodes and getPositions both return 23 entries.
 */
public class FAST_RM__1407272569 extends RealModeTemplateBlock
{
    /**
     * Each stack read sits in its own try, so the matching catch knows exactly how far the block
     * got. Every path, faulting or not, returns 7.
     */
    public int execute(Processor cpu)
    {
        // ss and the starting ebp are read once. Every later pop uses this segment, and the MOV
        // SP,BP result depends only on this ebp, not on the popped BP.
        Segment seg0 = cpu.ss;
        int ebp = cpu.ebp;
        // esp0 is SP after MOV SP,BP, built from the current esp and BP. Nothing is stored to
        // cpu.esp yet.
        int esp0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(cpu.esp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp));
        int m;
        try
        {
            // Reads the word at ss:esp0 that becomes BP. This is the first step that can fault.
            m = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg0, esp0);
        }
        catch (ProcessorException e)
        {
            // The XOR of DX with itself does not touch memory, so every handler recomputes it and
            // its flags from cpu.edx. It then commits them together with any earlier results.
            int edx = cpu.edx;
            int x6 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx));
            int dx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, x6);
            boolean x1 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean p2 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(x6);
            boolean z1 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(x6);
            boolean s1 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(x6);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
            cpu.setSignFlag(s1);
            cpu.setZeroFlag(z1);
            cpu.setParityFlag(p2);
            cpu.setCarryFlag(x1);
            // Only MOV SP,BP has completed here, so esp0 is committed while BP, ES, DI and SI keep
            // their old values.
            cpu.esp = esp0;
            cpu.edx = dx;
            // Advances eip past the completed instructions: 4 bytes, the position recorded for the
            // MOV entries in getPositions. The exception is handed on only after the completed
            // state is stored.
            cpu.eip += 4;
            cpu.handleRealModeException(e);
            return 7;
        }
        // esp1 is SP after the first pop and is derived from esp0 alone. The word read stays
        // pending in m.
        int esp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp0));
        Segment seg1;
        try
        {
            // The popped word becomes the new ES segment, built with the current cpu.es. It is
            // kept in seg1 and assigned to cpu.es only when a later step is reached.
            seg1 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg0, esp1), cpu.es);
        }
        catch (ProcessorException e)
        {
            int edx = cpu.edx;
            int x6 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx));
            int dx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, x6);
            // BP is committed from m because its pop finished. Further down, eip advances 5, the
            // position of the pop-into-BP entries.
            int bp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, m);
            boolean x1 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean p2 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(x6);
            boolean z1 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(x6);
            boolean s1 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(x6);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
            cpu.setSignFlag(s1);
            cpu.setZeroFlag(z1);
            cpu.setParityFlag(p2);
            cpu.setCarryFlag(x1);
            cpu.ebp = bp;
            cpu.esp = esp1;
            cpu.edx = dx;
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return 7;
        }
        // esp2 is SP after the ES pop, and the DI read uses this offset.
        int esp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp1));
        int m0;
        try
        {
            m0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg0, esp2);
        }
        catch (ProcessorException e)
        {
            int edx = cpu.edx;
            int x6 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx));
            int dx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, x6);
            int bp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, m);
            boolean x1 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean p2 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(x6);
            boolean z1 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(x6);
            boolean s1 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(x6);
            boolean o1 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            // From this handler on, the ES pop has completed, so each later handler also writes
            // seg1 back.
            cpu.es = seg1;
            cpu.setOverflowFlag(o1);
            cpu.setSignFlag(s1);
            cpu.setZeroFlag(z1);
            cpu.setParityFlag(p2);
            cpu.setCarryFlag(x1);
            cpu.ebp = bp;
            cpu.esp = esp2;
            cpu.edx = dx;
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return 7;
        }
        int esp3 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp2));
        int m1;
        try
        {
            m1 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg0, esp3);
        }
        catch (ProcessorException e)
        {
            int edx = cpu.edx;
            int x6 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx));
            int dx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, x6);
            int bp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, m);
            // The SI pop has failed here, so BP, ES and DI are committed. eip advances 7, the
            // position after the DI pop.
            int di = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, m0);
            boolean x1 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean p2 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(x6);
            boolean z1 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(x6);
            boolean s1 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(x6);
            boolean o1 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            cpu.es = seg1;
            cpu.setOverflowFlag(o1);
            cpu.setSignFlag(s1);
            cpu.setZeroFlag(z1);
            cpu.setParityFlag(p2);
            cpu.setCarryFlag(x1);
            cpu.edi = di;
            cpu.ebp = bp;
            cpu.esp = esp3;
            cpu.edx = dx;
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return 7;
        }
        // esp4 points at the return address. Reading it is the last step that can fault.
        int esp4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp3));
        int ip;
        try
        {
            // Reads the return IP through ss at esp4.
            ip = RealModeUCodeStaticMethods.eip_hef_RET_IW_O16_A16_ss_esp(seg0, esp4);
        }
        catch (ProcessorException e)
        {
            int edx = cpu.edx;
            int x6 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx));
            int dx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, x6);
            int bp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, m);
            // All four pops finished but the return failed, so SI joins the committed registers.
            // SP is left at esp4, with the return address still unread.
            int si = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, m1);
            int di = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, m0);
            boolean x1 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean p2 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(x6);
            boolean z1 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(x6);
            boolean s1 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(x6);
            boolean o1 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            cpu.es = seg1;
            cpu.setOverflowFlag(o1);
            cpu.setSignFlag(s1);
            cpu.setZeroFlag(z1);
            cpu.setParityFlag(p2);
            cpu.setCarryFlag(x1);
            cpu.edi = di;
            cpu.esi = si;
            cpu.ebp = bp;
            cpu.esp = esp4;
            cpu.edx = dx;
            // 8 is the offset where the return instruction begins, the position just before the
            // final entries at 11.
            cpu.eip += 8;
            cpu.handleRealModeException(e);
            return 7;
        }
        // All pops succeeded: commit registers, flags and the return address
        int edx = cpu.edx;
        int x6 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx));
        int dx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, x6);
        // Final SP comes from the helper that combines esp4 with the immediate 4 loaded for the
        // return.
        int sp = RealModeUCodeStaticMethods.esp_nef_RET_IW_O16_A16_reg0_esp(RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(4), esp4);
        int bp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, m);
        int si = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, m1);
        int di = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, m0);
        boolean x1 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean p2 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(x6);
        boolean z1 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(x6);
        boolean s1 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(x6);
        boolean o1 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        cpu.es = seg1;
        cpu.setOverflowFlag(o1);
        cpu.setSignFlag(s1);
        cpu.setZeroFlag(z1);
        cpu.setParityFlag(p2);
        cpu.setCarryFlag(x1);
        // eip is replaced by the popped return address rather than advanced by getX86Length.
        cpu.eip = ip;
        cpu.edi = di;
        cpu.esi = si;
        cpu.ebp = bp;
        cpu.esp = sp;
        cpu.edx = dx;
        // Seven instructions completed, the same count that getX86Count reports.
        return 7;
    }

    /**
     * The block covers 11 bytes of x86 code, equal to the last value in getPositions.
     */
    public int getX86Length()
    {
        return 11;
    }

    /**
     * The number of x86 instructions covered by the block, matching the value execute returns.
     */
    public int getX86Count()
    {
        return 7;
    }

    /**
     * Entry i pairs with entry i of getPositions, so both arrays must keep the same length of 23.
     * A new array is built on every call.
     */
    public int[] getMicrocodes()
    {
         int[] iarray = new int[23];
         iarray[0] = 38;
         iarray[1] = 108;
         iarray[2] = 41;
         iarray[3] = 42;
         iarray[4] = 50;
         iarray[5] = 31;
         iarray[6] = 33;
         iarray[7] = 11;
         iarray[8] = 17;
         iarray[9] = 10;
         iarray[10] = 11;
         iarray[11] = 55;
         iarray[12] = 10;
         iarray[13] = 11;
         iarray[14] = 47;
         iarray[15] = 10;
         iarray[16] = 11;
         iarray[17] = 40;
         iarray[18] = 10;
         iarray[19] = 2;
         iarray[20] = 13;
         iarray[21] = 4;
         iarray[22] = 114;
         return iarray;
    }

    /**
     * For each microcode, gives the byte offset within the block at which its instruction ends.
     * Values never decrease, running from 2 to 11, and each run of equal values marks one
     * instruction. For example, the three entries holding 5 belong to the pop into BP.
     */
    public int[] getPositions()
    {
         int[] iarray = new int[23];
         iarray[0] = 2;
         iarray[1] = 2;
         iarray[2] = 2;
         iarray[3] = 2;
         iarray[4] = 2;
         iarray[5] = 4;
         iarray[6] = 4;
         iarray[7] = 5;
         iarray[8] = 5;
         iarray[9] = 5;
         iarray[10] = 6;
         iarray[11] = 6;
         iarray[12] = 6;
         iarray[13] = 7;
         iarray[14] = 7;
         iarray[15] = 7;
         iarray[16] = 8;
         iarray[17] = 8;
         iarray[18] = 8;
         iarray[19] = 11;
         iarray[20] = 11;
         iarray[21] = 11;
         iarray[22] = 11;
         return iarray;
    }
    /**
     * Produces the block's toString line followed by one "index: microcode" line per entry, which
     * gives 24 lines for the 23 entries here.
     */
    public String getDisplayString()
    {
          StringBuilder sb = new StringBuilder();
          sb.append(toString()).append('\n');
          int[] iarray = getMicrocodes();
          // getMicrocodes returns a freshly built array, so the loop reads its own copy.
          for (int i = 0; i < iarray.length; i++)
              sb.append(i).append(": ").append(iarray[i]).append('\n');
          return sb.toString();
    }
}
