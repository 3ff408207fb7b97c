/*
 * Runs a four-instruction protected-mode block that reads a dword from the SS stack at ESP, keeps
 * it as the new EAX, increments ESI, subtracts EAX from ESI for flags, and takes or skips a short
 * conditional jump on those flags. All results stay in locals until the jump target is resolved,
 * so a fault at any point can commit exactly the instructions that finished before it. The
 * metadata methods describe the same block: its byte length, instruction count and the
 * microcode-to-offset map.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__840575177 extends ProtectedModeTemplateBlock
{
    /**
     * Every exit path returns 4, the same value getX86Count reports, including both fault paths.
     */
    public int execute(Processor cpu)
    {
        Segment seg_0, seg_1;
        int addr_0, addr_1;
        int reg_0, reg_1, reg_2, reg_3, reg_4, reg_5;
        boolean flag_0, flag_1, flag_2, flag_3, flag_4, flag_5;

        seg_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The address is ESP plus a zero displacement and is paired with the SS segment loaded
        // just above.
        addr_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);

        try {
            reg_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_1, addr_0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
            // The first instruction faulted, so no register or flag has been written to cpu yet
            // and EIP stays at the block start (+0).
            cpu.eip += 0; cpu.handleProtectedModeException(e); return 4;
        }

        // EAX and ESI are held in reg_3 and reg_4 instead of being written to cpu here, so the
        // jump's fault path can still choose to commit them.
        reg_3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_0);

        reg_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        reg_4 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg_4);
        reg_4 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg_4);

        seg_0 = cpu.cs;
        // addr_0 is reused for the fall-through EIP, advanced by 8, the full block length from
        // getX86Length, and is the base the jump offset is applied to.
        addr_0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);

        reg_5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-41);
        reg_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg_4);
        reg_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg_3);

        reg_0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg_2, reg_1);
        // Zero and sign come from the difference alone, while overflow below also needs both
        // operands and reg_2.
        flag_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg_0);
        flag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg_0);

        reg_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg_2);

        flag_2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg_0, reg_1, reg_2);

        try {
            // The jump gets the three flags it tests and the immediate -41 loaded into reg_5; it
            // is the only step after the memory load that can throw.
            addr_1 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(seg_0, addr_0, reg_5, flag_0, flag_1, flag_2);
        } catch (ProcessorException e) {
            // commit the state of the instructions before the jump, then fault at it
            flag_3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg_2, reg_1);
            flag_4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg_0);
            flag_5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg_0, reg_1, reg_2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(flag_2);
            cpu.setSignFlag(flag_1);
            cpu.setZeroFlag(flag_0);
            cpu.setAuxiliaryCarryFlag(flag_5);
            cpu.setParityFlag(flag_4);
            cpu.setCarryFlag(flag_3);

            cpu.esi = reg_4;
            cpu.eax = reg_3;

            // The positions table shows the last instruction starting at byte 6, so EIP is moved
            // there and the fault is raised at the jump after the earlier results are committed.
            cpu.eip += 6; cpu.handleProtectedModeException(e); return 4;
        }

        flag_3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg_2, reg_1);
        flag_4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg_0);
        flag_5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg_0, reg_1, reg_2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(flag_2);
        cpu.setSignFlag(flag_1);
        cpu.setZeroFlag(flag_0);
        cpu.setAuxiliaryCarryFlag(flag_5);
        cpu.setParityFlag(flag_4);
        cpu.setCarryFlag(flag_3);

        // On success EIP takes the helper's result, either the jump target or the fall-through
        // addr_0.
        cpu.eip = addr_1;
        cpu.esi = reg_4;
        cpu.eax = reg_3;

        return 4;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // Parallel to getPositions: both arrays hold 17 entries, one position per microcode.
        return new int [] {5, 311, 169, 155, 0, 204, 54, 207, 170, 204, 192, 16, 167, 2, 8, -41, 156};
    }

    public int[] getPositions() {
        // Positions never decrease and end at 8, equal to getX86Length.
        return new int [] {3, 3, 3, 3, 3, 4, 4, 4, 4, 6, 6, 6, 6, 8, 8, 8, 8};
    }
}
