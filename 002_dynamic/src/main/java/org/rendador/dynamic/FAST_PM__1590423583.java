/*
 * Runs three x86 protected-mode instructions as a single block against a Processor: LEA
 * EDX,[EBP+EDI], CMP EDX,$0c8 and JG $+$030, 11 bytes in all. EDX's new value, the comparison and
 * the flags are built in locals and written to cpu only once the jump has been resolved. The jump
 * step is the only one wrapped for a ProcessorException. On a fault, the LEA and CMP results are
 * committed, eip is moved to the JG and cpu handles the exception. The accessors at the end report
 * the block's length, instruction count, microcodes and positions as fixed values.
 */
package org.rendador.dynamic;

public class FAST_PM__1590423583 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        // Returned unchanged on every path.
        int returnCode = 3;
        // Holds the LEA result, computed by adding EDI to a zero base and then EBP, with no memory
        // access, so this step cannot fault; for example, EBP=0x100 and EDI=0x20 give 0x120.
        int temp_ireg_0000;

        //0:0     LEA EDX,[EBP+EDI]
        //EDX_STORE_EDX reg0

        //Block update
        temp_ireg_0000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(
                    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(
                         org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, cpu.edi), cpu.ebp)));
        //0:3     CMP EDX,$0c8 ; JG $+$030

        org.rendador.emulator.processor.Segment temp_seg2_0001;
        // The branch inputs are CS and the block-start eip, which EIP_UPDATE moves on by the block
        // length 11 to the address after the JG.
        temp_seg2_0001 = cpu.cs;
        int temp_addr0_0002;
        temp_addr0_0002 = cpu.eip;
        //EIP_UPDATE

        //Block update
        temp_addr0_0002 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(temp_addr0_0002, 11);
        //LOAD0_IB
        int temp_addr0_0003;
        temp_addr0_0003 = 0x30;
        // The displacement $30 is passed to the JG. With a block start of 0x400, the fall-through
        // is 0x40B and, under x86 JG rules, the taken target is 0x43B.
        temp_addr0_0003 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(temp_addr0_0003);
        //SUB

        //Block update
        //LOAD0_EDX

        //Block update
        int temp_ireg_0016;
        // The CMP subtracts the immediate $0c8 (200) from the new EDX value and keeps the result
        // only for flags; EDX itself is not changed.
        temp_ireg_0016 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(temp_ireg_0000);
        //LOAD1_ID

        //Block update
        int temp_ireg_0004;
        temp_ireg_0004 = 0xc8;
        temp_ireg_0004 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(temp_ireg_0004);
        int temp_ireg_0017;
        temp_ireg_0017 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_ireg_0016, temp_ireg_0004);
        //ZFLAG

        //Block update
        boolean temp_zflag_0005;
        // ZF, SF and OF are all computed before the jump because JG tests all three. Continuing
        // the example, 0x120 (288) minus 200 is 88, so ZF, SF and OF are false and the branch is
        // taken.
        temp_zflag_0005 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
                temp_ireg_0017);
        //SFLAG

        //Block update
        boolean temp_sflag_0006;
        temp_sflag_0006 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
                temp_ireg_0017);
        //SUB reg2 reg0

        //Block update
        int ireg2_0008;
        // reg2 is derived from the EDX operand and is used only by the overflow, carry and
        // auxiliary calculations. It is computed here ahead of OF and reused after the jump.
        ireg2_0008 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                temp_ireg_0016);
        //OFLAG

        //Block update
        boolean temp_oflag_0007;
        temp_oflag_0007 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                temp_ireg_0017, temp_ireg_0004, ireg2_0008);
        int temp_eip_0018;
        // Resolving the jump is the only step in this block wrapped for a ProcessorException.
        try
        {
            //JG CS:ip + reg0
            temp_eip_0018 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(
                    temp_seg2_0001,
                    temp_addr0_0002,
                    temp_addr0_0003,
                    temp_zflag_0005,
                    temp_sflag_0006,
                    temp_oflag_0007);
        }
         catch (org.rendador.emulator.processor.ProcessorException e)
        {
            //Complete flags

            //CFLAG Store
            boolean temp_cflag_0009;
            // The CMP has completed when the jump faults, so the remaining carry, parity and
            // auxiliary flags are finished here and stored along with the three already computed.
            temp_cflag_0009 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                ireg2_0008,
                temp_ireg_0004);
            //PFLAG Store
            boolean temp_pflag_0010;
            temp_pflag_0010 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
                temp_ireg_0017);
            //AFLAG Store
            boolean temp_aflag_0011;
            temp_aflag_0011 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                temp_ireg_0017,
                temp_ireg_0004,
                ireg2_0008);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            //Save state
            cpu.setOverflowFlag(temp_oflag_0007);
            cpu.setSignFlag(temp_sflag_0006);
            cpu.setZeroFlag(temp_zflag_0005);
            cpu.setAuxiliaryCarryFlag(temp_aflag_0011);
            cpu.setParityFlag(temp_pflag_0010);
            cpu.setCarryFlag(temp_cflag_0009);
            // The LEA result is committed, and eip moves 9 bytes, past the 3-byte LEA and the
            // 6-byte CMP, to the JG that faulted.
            cpu.edx = temp_ireg_0000;
            //Advance eip to the faulting instruction
            cpu.eip += 9;
            //Handle it

            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        //Complete flags

        //CFLAG Store
        boolean temp_cflag_0013;
        // On the normal path, the same deferred flags are completed from the same operands as in
        // the catch, since JG did not need them.
        temp_cflag_0013 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                ireg2_0008,
                temp_ireg_0004);
        //PFLAG Store
        boolean temp_pflag_0014;
        temp_pflag_0014 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
                temp_ireg_0017);
        //AFLAG Store
        boolean temp_aflag_0015;
        temp_aflag_0015 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                temp_ireg_0017,
                temp_ireg_0004,
                ireg2_0008);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        //Save state
        cpu.setOverflowFlag(temp_oflag_0007);
        cpu.setSignFlag(temp_sflag_0006);
        cpu.setZeroFlag(temp_zflag_0005);
        cpu.setAuxiliaryCarryFlag(temp_aflag_0015);
        cpu.setParityFlag(temp_pflag_0014);
        cpu.setCarryFlag(temp_cflag_0013);
        // eip takes the JG's result, either the fall-through or the taken target, rather than
        // being incremented; EDX then receives the LEA value.
        cpu.eip = temp_eip_0018;
        cpu.edx = temp_ireg_0000;
        return returnCode;
    }

    public int getX86Length()
    {
        // The block is 3 bytes of LEA, 6 bytes of CMP with a 32-bit immediate and 2 bytes of JG.
        return 11;
    }

    public int getX86Count()
    {
        // The block covers three x86 instructions: LEA, CMP and JG.
        return 3;
    }

    public int [] getMicrocodes()
    {
        // Fifteen entries, paired index by index with the array from getPositions.
        int[] microcodes = new int[15];

        microcodes[0] = 14;
        microcodes[1] = 314;
        microcodes[2] = 312;
        microcodes[3] = 79;
        microcodes[4] = 209;
        microcodes[5] = 0;
        microcodes[6] = 220;
        microcodes[7] = 168;
        microcodes[8] = 200;
        microcodes[9] = 16;
        microcodes[10] = 167;
        microcodes[11] = 2;
        microcodes[12] = 8;
        microcodes[13] = 48;
        microcodes[14] = 138;

        return microcodes;
    }

    public int [] getPositions()
    {
        // The entries are grouped as six at 3, five at 9 and four at 11, which are the byte
        // offsets where the LEA, CMP and JG end.
        int[] positions = new int[15];

        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 11;
        positions[14] = 11;

        return positions;
    }
}
