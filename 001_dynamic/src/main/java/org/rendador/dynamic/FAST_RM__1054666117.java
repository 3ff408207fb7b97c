/*
 * Runs a fixed block of four real-mode instructions. It reads a dword through the ds segment at
 * offset 1132, passes it through the INC helper, runs the incremented value and the immediate
 * 1573040 through the SUB flag helpers, and lets the JC helper choose the next eip from the carry
 * result. If the memory read throws a ProcessorException, execute hands it to
 * cpu.handleRealModeException and returns without writing any flag or eax. On success it calls
 * addr0_nef_MEM_RESET and then commits the flags, eip and eax in that order. The metadata methods
 * describe the same block: 14 bytes, 4 instructions and 20 microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1054666117 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = getX86Count();
        // The segment is taken from cpu.ds at entry. The address is built from base 0 plus the
        // immediate 1132 and then passed through the MASK16 helper before use.
        Segment seg0_nef_LOAD_SEG_DS_ds = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0_nef_ADDR_IW_addr0_immediate = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1132);
        int addr0_nef_ADDR_MASK16_addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IW_addr0_immediate);
        // The value starts at 0 so that the variable is definitely assigned after the try block.
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = 0;
        // The memory load is the only step in this method that can throw. It runs before anything
        // is written to cpu, so a fault leaves the flags and eax as they were at entry.
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_MASK16_addr0);
        } catch (ProcessorException procX86) {
            addr0_nef_ADDR_IW_addr0_immediate = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1132);
            addr0_nef_ADDR_MASK16_addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IW_addr0_immediate);
            // Adding 0 leaves eip at its entry value, so the handler sees eip as it was before
            // this block ran.
            cpu.eip = (cpu.eip + 0);
            {
                cpu.handleRealModeException(procX86);
                // Even on this path the method returns 4, the full getX86Count, although the
                // remaining steps are skipped.
                return x86Count;
            }
        }
        // The loaded dword goes through the STORE0_EAX and LOAD0_EAX helpers and then INC. Only
        // the second store result reaches cpu.eax; this first one lives only in a local.
        int eax_nef_STORE0_EAX_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
        int reg0_nef_LOAD0_EAX_eax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0);
        int reg0_nef_INC_reg0 = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_nef_LOAD0_EAX_eax);
        int eax_nef_STORE0_EAX_reg0_0 = RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_INC_reg0);
        // 14 equals getX86Length.
        int eip_nef_EIP_UPDATE_eip_x86length_0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        // 7 is the displacement for the JC helper and reappears as uops[18].
        int reg0_nef_LOAD0_IB_immediate = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int reg0_nef_LOAD0_EAX_eax_0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0_0);
        // The carry helper uses reg2 and the immediate rather than the subtraction result, unlike
        // the other five flags.
        int reg2_nef_SUB_reg0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax_0);
        // 1573040 reappears as uops[13].
        int reg1_nef_LOAD1_ID_immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1573040);
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = RealModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_ID_immediate);
        // The branch depends only on the carry result, which is why it can be decided before the
        // subtraction result is computed.
        int eip_nef_JC_O8_eip_reg0_cflag = RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(eip_nef_EIP_UPDATE_eip_x86length_0, reg0_nef_LOAD0_IB_immediate, cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        int reg0_nef_SUB_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax_0, reg1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        // This call is reached only on the success path, after the last memory-dependent step and
        // before any cpu write.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        {
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        }
        {
            cpu.eip = eip_nef_JC_O8_eip_reg0_cflag;
        }
        // eax is written last and holds the incremented value, not the subtraction result.
        cpu.eax = eax_nef_STORE0_EAX_reg0_0;
        return x86Count;
    }

    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * The immediates used in execute reappear here: 1132 at uops[2], 1573040 at uops[13] and 7 at
     * uops[18].
     */
    public int[] getMicrocodes()
    {
        int[] uops = new int[20];
        uops[0] = 14;
        uops[1] = 49;
        uops[2] = 1132;
        uops[3] = 1;
        uops[4] = 169;
        uops[5] = 155;
        uops[6] = 0;
        uops[7] = 152;
        uops[8] = 54;
        uops[9] = 155;
        uops[10] = 170;
        uops[11] = 152;
        uops[12] = 168;
        uops[13] = 1573040;
        uops[14] = 16;
        uops[15] = 167;
        uops[16] = 2;
        uops[17] = 8;
        uops[18] = 7;
        uops[19] = 72;
        return uops;
    }

    /**
     * Positions 4, 6, 12 and 14 mark four groups, which matches getX86Count. The groups have 7, 4,
     * 5 and 4 entries, totalling 20, and the last position equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[20];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 12;
        positions[16] = 14;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 14;
        return positions;
    }

    /**
     * Writes toString() on the first line, then one "index: value" line per microcode, for example
     * "2: 1132".
     */
    public String getDisplayString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(toString()).append('\n');
        int[] uops = getMicrocodes();
        for (int i = 0; i < uops.length; i++) {
            stringBuilder.append(i).append(": ").append(uops[i]).append('\n');
        }
        return stringBuilder.toString();
    }
}
