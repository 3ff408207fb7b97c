/*
 * Runs a precompiled protected-mode block of three guest instructions, 13 bytes in all. It loads a
 * dword from DS:0x2201c4 as the new EAX and loads a second dword from DS:0x2201d8. It subtracts
 * the second value from EAX only to set the arithmetic flags, then takes a short conditional jump
 * on the zero flag. execute does the work through ProtectedModeUCodeStaticMethods helpers and
 * writes to the Processor only on its final path or in a fault path. The three getters describe
 * the block's byte length, instruction count and per-microcode positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1179551302 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every exit path returns this same count of 3, which matches getX86Count.
        int ncycles = 3;

        Segment ds = cpu.ds;
        org.rendador.emulator.processor.Segment seg0_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first operand address is the immediate 0x2201c4 on a zero base.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201c4);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = 0;
        // If this first load faults, no instruction has finished. EIP therefore moves by 0, and no
        // register or flag is written before the exception is handed to the processor.
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201c4);

            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return ncycles;
        }
        int reg0_value = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        org.rendador.emulator.processor.Segment seg0_nef_LOAD_SEG_DS_ds2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is reset before the second immediate, 0x2201d8, is formed, so the first
        // address does not carry over into it.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201d8);
        int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 = 0;
        // A fault here comes after the 5-byte first instruction has finished. So EAX is committed
        // and EIP advances by 5, and only the second instruction restarts.
        try {
            reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds2, addr0_nef_ADDR_ID_addr0_immediate2);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_value);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201d8);

            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return ncycles;
        }
        int reg1_value = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_value);
        org.rendador.emulator.processor.Segment seg0_nef_LOAD_SEG_CS_cs = cpu.cs;
        // The branch base uses cpu.eip plus the full 13-byte length. The 8-bit offset 31 on the
        // next line is therefore taken from the end of the block.
        int eip_nef_EIP_UPDATE_eip_x86length2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(31);
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0);
        int reg0_nef_SUB_reg0_reg12 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax, reg1_value);
        // The zero flag is computed before the jump because the jump helper takes it as input. The
        // other five flags are not needed until the jump has been resolved.
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg12);
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag = 0;
        // The jump helper is given CS and can raise a ProcessorException. At that point two
        // instructions, 11 bytes, have finished, so all six flags and EAX are committed and EIP
        // advances by 11.
        try {
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0_nef_LOAD_SEG_CS_cs, eip_nef_EIP_UPDATE_eip_x86length2, reg0_nef_LOAD0_IB_immediate, zflag_nef_SUB_O32_FLAGS_reg0);
        } catch (ProcessorException e) {
            int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_value);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg12);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg12, reg1_value, reg2_nef_SUB_reg0);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg12);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg12, reg1_value, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return ncycles;
        }
        // On the normal path the flags are rebuilt from the same inputs the fault path uses. Both
        // paths therefore leave identical flag state.
        int reg2_nef_SUB_reg02 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax);
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg12 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg02, reg1_value);
        boolean pflag_nef_SUB_O32_FLAGS_reg02 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg12);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg22 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg12, reg1_value, reg2_nef_SUB_reg02);
        boolean sflag_nef_SUB_O32_FLAGS_reg02 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg12);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg22 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg12, reg1_value, reg2_nef_SUB_reg02);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg22);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg02);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg22);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg02);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg12);
        // EIP is assigned the helper's result outright rather than incremented, so it holds either
        // the fall-through address or the branch target.
        cpu.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        cpu.eax = eax_nef_STORE0_EAX_reg0;

        return ncycles;
    }

    /**
     * 13 equals the final EIP advance: 5 plus 6 plus 2 bytes, matching the fault-path offsets.
     */
    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Each of the 18 entries pairs by index with an entry of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
14,
229,
452,
169,
155,
0,
152,
14,
229,
472,
215,
16,
167,
0,
2,
8,
31,
23
        };
    }

    /**
     * Each entry is the byte offset reached once the instruction owning that microcode finishes.
     * There are six at 5, eight at 11 and four at 13, the same offsets execute uses when it
     * advances EIP after a fault.
     */
    public int[] getPositions()
    {
        return new int[]{
5,
5,
5,
5,
5,
5,
11,
11,
11,
11,
11,
11,
11,
11,
13,
13,
13,
13
        };
    }

 }
