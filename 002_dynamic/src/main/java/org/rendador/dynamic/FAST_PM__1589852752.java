/*
 * Runs three x86 protected-mode instructions as one block against a Processor: MOV
 * EAX,DS:[EDX+$10], CMP EDX,DS:[EAX+$14] and JZ $+$0d, 8 bytes in all. Registers are read once
 * into locals, and each step is computed through ProtectedModeUCodeStaticMethods. Results are
 * written back to cpu only at the end, so the processor is untouched until the block finishes or
 * faults. Each of the three steps that can raise a ProcessorException has its own catch. That
 * catch stores only the state of the instructions already completed, moves eip to the start of the
 * failing instruction and hands the exception to cpu. The accessors at the end report the length,
 * instruction count, microcodes and positions of the same three instructions as fixed values.
 */
package org.rendador.dynamic;

public class FAST_PM__1589852752 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        // Returned unchanged on every path, both after a fault and after normal completion.
        int returnCode = 3;
        org.rendador.emulator.processor.Segment temp_ds_0000;
        org.rendador.emulator.processor.Segment temp_seg2_0000;
        int temp_addr0_0001;
        int temp_addr0_0002;

        //0:0     MOV EAX,DS:[EDX+$10]
        //LOAD_SEG_DS ds
        //Block update
        temp_ds_0000 = cpu.ds;
        // DS is read once from cpu, and the same segment value is reused for the second
        // instruction's load, since nothing in the block writes DS.
        temp_seg2_0000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds_0000);
        //ADDR_EDX

        //Block update
        int temp_ireg_0003;
        // EDX is copied once, and this copy feeds the first address, the CMP subtraction and the
        // address rebuild in the catch below, so all of them see the value EDX had when the block
        // started.
        temp_ireg_0003 = cpu.edx;
        temp_addr0_0001 = 0;
        // The address starts at zero, EDX is added, and then the 8-bit displacement $10 is added
        // on the next step; for example, EDX=0x1000 gives 0x1010.
        temp_addr0_0001 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(temp_addr0_0001, temp_ireg_0003);
        //ADDR_IB addr0 + $10

        //Block update
        temp_addr0_0001 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr0_0001, 0x10);
        //LOAD0_MEM_DWORD DS:addr0

        int temp_ireg_0004;
        // The memory read is the only step of the MOV that can fault, and if it does, nothing has
        // been committed yet.
        try
        {
            //Block update
            temp_ireg_0004 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg2_0000, temp_addr0_0001);
        }
         catch (org.rendador.emulator.processor.ProcessorException e)
        {
            temp_addr0_0001 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, temp_ireg_0003);
            temp_addr0_0001 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr0_0001, 0x10);
            //Advance eip to the faulting instruction
            cpu.eip += 0;
            //Handle it

            cpu.handleProtectedModeException(e);
            // eip was advanced by 0 above because the MOV sits at byte 0 of the block. No register
            // or flag is written here, so cpu keeps the state it had before the block.
            return returnCode;
        }
        //0:3     CMP EDX,DS:[EAX+$14]
        //LOAD_SEG_DS ds
        //Block update
        temp_seg2_0000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds_0000);
        //MEM_RESET

        //Block update
        temp_addr0_0002 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        //EAX_STORE_EAX reg0

        //Block update
        int temp_ireg_0005;
        // The loaded dword becomes the new EAX value but is kept local. It is also the base of the
        // CMP's address, so the second instruction sees the MOV's result even though cpu.eax is
        // not yet written.
        temp_ireg_0005 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_ireg_0004);
        //ADDR_EAX

        //Block update
        temp_addr0_0002 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(temp_addr0_0002, temp_ireg_0005);
        //ADDR_IB addr0 + $14

        //Block update
        temp_addr0_0002 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr0_0002, 0x14);
        //LOAD1_MEM_DWORD DS:addr0

        int temp_ireg_0006;
        // The second memory read is at DS:EAX+$14; for example, a loaded EAX of 0x2000 reads at
        // 0x2014.
        try
        {
            //Block update
            temp_ireg_0006 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(temp_seg2_0000, temp_addr0_0002);
        }
         catch (org.rendador.emulator.processor.ProcessorException e)
        {
            temp_addr0_0002 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            temp_addr0_0002 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(temp_addr0_0002, temp_ireg_0005);
            temp_addr0_0002 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr0_0002, 0x14);
            // The MOV has completed by this point, so its EAX result is committed before eip moves
            // 3 bytes forward to the CMP, which is reported as the faulting instruction.
            cpu.eax = temp_ireg_0005;
            //Advance eip to the faulting instruction
            cpu.eip += 3;
            //Handle it

            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        //0:6     JZ $+$0d

        temp_seg2_0000 = cpu.cs;
        // The branch inputs are CS and the eip of the block start, which EIP_UPDATE moves on by
        // the block length 8 to the address after the JZ.
        temp_addr0_0002 = cpu.eip;
        //EIP_UPDATE

        //Block update
        temp_addr0_0002 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(temp_addr0_0002, 8);
        //LOAD0_IB
        temp_addr0_0001 = 0xd;
        // The displacement $0d is passed to the JZ as its offset from the updated eip. With a
        // block start of 0x400, the fall-through is 0x408 and, under x86 JZ rules, the taken
        // target is 0x415.
        temp_addr0_0001 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(temp_addr0_0001);
        //SUB

        //Block update
        //LOAD0_EDX

        //Block update
        int temp_ireg_0007;
        // The CMP is carried out as a subtraction, EDX minus the loaded dword, whose result is
        // kept only for flags; EDX itself is left unchanged.
        temp_ireg_0007 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(temp_ireg_0003);
        int temp_ireg_0008;
        temp_ireg_0008 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_ireg_0007, temp_ireg_0006);
        //ZFLAG

        //Block update
        boolean temp_zflag_0009;
        // Only the zero flag is computed before the jump, because JZ reads no other flag; the
        // other five flags are worked out afterwards on both the fault and the normal path. For
        // example, EDX=5 and a loaded dword of 5 give 0, so ZF is true and the branch is taken.
        temp_zflag_0009 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
                temp_ireg_0008);
        int temp_eip_0010;
        // Choosing the next eip can raise a ProcessorException, and this is the last point at
        // which the block can fault.
        try
        {
            //JZ CS:ip + reg0
            temp_eip_0010 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(
                    temp_seg2_0000,
                    temp_addr0_0002,
                    temp_addr0_0001,
                    temp_zflag_0009);
        }
         catch (org.rendador.emulator.processor.ProcessorException e)
        {
            //Complete flags

            //SUB reg2 reg0

            //Block update
            int ireg2_0011;
            // The CMP has finished by the time the jump faults, so its full flag set is built here
            // from the same operands. The flags are stored along with EAX, and then eip is moved 6
            // bytes to the JZ.
            ireg2_0011 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                    temp_ireg_0007);
            //CFLAG Store
            boolean temp_cflag_0012;
            temp_cflag_0012 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                    ireg2_0011,
                    temp_ireg_0006);
            //PFLAG Store
            boolean temp_pflag_0013;
            temp_pflag_0013 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
                    temp_ireg_0008);
            //AFLAG Store

            //Block update
            boolean temp_aflag_0014;
            temp_aflag_0014 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    temp_ireg_0008,
                    temp_ireg_0006,
                    ireg2_0011);
            //SFLAG Store
            boolean temp_sflag_0015;
            temp_sflag_0015 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
                    temp_ireg_0008);
            //OFLAG Store
            boolean temp_oflag_0016;
            temp_oflag_0016 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    temp_ireg_0008,
                    temp_ireg_0006,
                    ireg2_0011);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            //Save state

            cpu.setOverflowFlag(temp_oflag_0016);
            cpu.setSignFlag(temp_sflag_0015);
            cpu.setZeroFlag(temp_zflag_0009);
            cpu.setAuxiliaryCarryFlag(temp_aflag_0014);
            cpu.setParityFlag(temp_pflag_0013);
            cpu.setCarryFlag(temp_cflag_0012);
            cpu.eax = temp_ireg_0005;
            //Advance eip to the faulting instruction
            cpu.eip += 6;
            //Handle it

            cpu.handleProtectedModeException(e);
            return returnCode;
        }
        //Complete flags

        //SUB reg2 reg0

        //Block update
        int ireg2_0017;
        // reg2 is derived from the EDX operand. It is fed, together with the loaded dword and the
        // result, to the carry, auxiliary and overflow calculations, which need both operands as
        // well as the difference.
        ireg2_0017 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                temp_ireg_0007);
        //CFLAG Store
        boolean temp_cflag_0018;
        temp_cflag_0018 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                ireg2_0017,
                temp_ireg_0006);
        //PFLAG Store
        boolean temp_pflag_0019;
        temp_pflag_0019 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
                temp_ireg_0008);
        //AFLAG Store

        //Block update
        boolean temp_aflag_0020;
        temp_aflag_0020 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                temp_ireg_0008,
                temp_ireg_0006,
                ireg2_0017);
        //SFLAG Store
        boolean temp_sflag_0021;
        temp_sflag_0021 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
                temp_ireg_0008);
        //OFLAG Store
        boolean temp_oflag_0022;
        temp_oflag_0022 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                temp_ireg_0008,
                temp_ireg_0006,
                ireg2_0017);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        //Save state

        cpu.setOverflowFlag(temp_oflag_0022);
        cpu.setSignFlag(temp_sflag_0021);
        cpu.setZeroFlag(temp_zflag_0009);
        cpu.setAuxiliaryCarryFlag(temp_aflag_0020);
        cpu.setParityFlag(temp_pflag_0019);
        cpu.setCarryFlag(temp_cflag_0018);
        // eip takes the value chosen by the JZ, either the address after the block or the taken
        // target, rather than being incremented; EAX is then committed with the MOV's result.
        cpu.eip = temp_eip_0010;
        cpu.eax = temp_ireg_0005;
        return returnCode;
    }

    /**
     * The block is 3 bytes for the MOV, 3 for the CMP and 2 for the JZ, which matches the eip
     * offsets 0, 3 and 6 used by the fault handlers.
     */
    public int getX86Length()
    {
        return 8;
    }

    /**
     * The block covers three x86 instructions: MOV, CMP and JZ.
     */
    public int getX86Count()
    {
        return 3;
    }

    public int [] getMicrocodes()
    {
        // Twenty entries, paired index by index with the array from getPositions.
        int[] microcodes = new int[20];

        microcodes[0] = 14;
        microcodes[1] = 309;
        microcodes[2] = 3;
        microcodes[3] = 16;
        microcodes[4] = 169;
        microcodes[5] = 155;
        microcodes[6] = 0;
        microcodes[7] = 220;
        microcodes[8] = 14;
        microcodes[9] = 307;
        microcodes[10] = 3;
        microcodes[11] = 20;
        microcodes[12] = 215;
        microcodes[13] = 16;
        microcodes[14] = 167;
        microcodes[15] = 0;
        microcodes[16] = 2;
        microcodes[17] = 8;
        microcodes[18] = 13;
        microcodes[19] = 45;

        return microcodes;
    }

    public int [] getPositions()
    {
        // The entries are grouped as seven at 3, nine at 6 and four at 8, which are the byte
        // offsets where the MOV, CMP and JZ end.
        int[] positions = new int[20];

        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 6;
        positions[16] = 8;
        positions[17] = 8;
        positions[18] = 8;
        positions[19] = 8;

        return positions;
    }
    
}
