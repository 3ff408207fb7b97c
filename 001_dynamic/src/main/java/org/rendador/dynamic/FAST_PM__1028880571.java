/*
 * Runs a fixed run of seven x86 instructions in protected mode as one block, spanning 26 bytes of
 * guest code. The steps are: increment BX, copy EBX into EDI and shift it right by 13, load a
 * dword from a table indexed by four times EDI, store DH at [EDI + EBX], test bit 0 of a byte at a
 * fixed address, and branch on the zero flag. Register and flag results are kept in locals and
 * written to the Processor only at the end, or in a catch block when a memory access or the jump
 * raises ProcessorException. The three getters and getDisplayString describe the same block: 26
 * bytes, 7 instructions, and 38 microcode entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block whose instruction sequence is fixed in execute, while the lengths, counts and tables
 * describing it are fixed in the getters below.
 */
public class FAST_PM__1028880571 extends ProtectedModeTemplateBlock {
    /**
     * Runs the whole block against cpu and always returns 7, the same value as getX86Count,
     * whether it finishes or faults. Registers and flags are held in locals until a commit point,
     * so a fault leaves the Processor showing only the instructions that finished before the
     * faulting one. Each catch therefore rebuilds the flags and registers as they stand at that
     * point, moves eip to where the faulting instruction starts, and passes the exception to
     * handleProtectedModeException.
     */
    public int execute(Processor cpu) {
        Segment ds;
        // DS is read from cpu once here, and the same Segment is reused for all three data
        // accesses below.
        Segment sourceSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int ebx;
        int incrementedBx;
        int newEbx;
        // dword read from [imm + 4 * EDI], where EDI comes from the updated EBX shifted right by 13
        int sourceAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890448),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx = cpu.ebx,
                incrementedBx = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        // A fault here is raised by the table load, which starts 7 bytes into the block.
        int loadedDword;
        try {
            // The segment and address are computed before the try, so any ProcessorException
            // caught here comes from the memory read itself.
            loadedDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(sourceSegment,
                    sourceAddress);
        } catch (ProcessorException e) {
            // The shifted EDI was only used inside the address expression and never kept, so it is
            // computed again from newEbx to get the EDI value to commit.
            int shiftedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry comes from the shift and is given the current carry flag, while the increment
            // leaves carry alone. Overflow, sign, zero and parity take the increment's result as
            // input and then the shift result.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incrementedBx),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Aux carry is taken only from the 16-bit increment; the shift helpers supply no aux
            // value.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incrementedBx);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incrementedBx),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incrementedBx),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incrementedBx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1890448),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags are written before the registers and eip, and all of this happens before
            // handleProtectedModeException, so the handler sees the state after the first three
            // instructions.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // EDI gets the shifted EBX here, not a loaded dword, because the load never finished.
            cpu.edi = shiftedEdi;
            cpu.ebx = newEbx;
            // 7 bytes is where the faulting load begins: 2 bytes for the increment, 2 for the move
            // and 3 for the shift, matching the first twelve getPositions entries (values 2, 4 and
            // 7).
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // EDI takes the loaded dword; DH is stored at [EDI + EBX]
        Segment destinationSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int newEdi;
        // Assigning newEdi inside the address expression makes the loaded dword available for the
        // commit in both the fault path and the normal path.
        int destinationAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedDword)),
                newEbx);
        // Only the DH part of EDX is used; EDX itself is never written by this block.
        int dh = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(cpu.edx);
        // A fault here comes from the byte store, which starts 14 bytes into the block.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(destinationSegment,
                    destinationAddress, dh);
        } catch (ProcessorException e) {
            // Flags are the same as in the first catch, because neither the load nor the store
            // changes them.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incrementedBx),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incrementedBx);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incrementedBx),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incrementedBx),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incrementedBx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEdi), newEbx);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // EDI now takes the loaded dword, since the load finished before the store faulted.
            cpu.edi = newEdi;
            cpu.ebx = newEbx;
            // 14 is where the store starts, the end position of the load in getPositions.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // The TEST operand is the byte at a fixed displacement in DS, with no register in the
        // address.
        Segment testSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int testAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889858);
        int testByte;
        // A fault here is raised by the TEST read, which starts 17 bytes into the block.
        try {
            testByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(testSegment,
                    testAddress);
        } catch (ProcessorException e) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incrementedBx),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incrementedBx);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incrementedBx),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incrementedBx),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incrementedBx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889858);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Registers are committed as after the store, because the store already reached memory
            // before this read faulted.
            cpu.edi = newEdi;
            cpu.ebx = newEbx;
            // 17 is where the TEST instruction starts, one step past the store's end position in
            // getPositions.
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return 7;
        }

        // CS is read only for the jump helper, which may itself raise ProcessorException.
        Segment cs = cpu.cs;

        // TEST byte, 1 followed by JZ
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                26);
        // 29 is the 8-bit jump displacement passed to the JZ helper along with nextEip.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int maskedByte;
        // Only bit 0 of the byte decides the branch. For example, 0x03 AND 1 = 1 leaves zflag
        // clear, so the branch falls through, while 0x02 AND 1 = 0 sets zflag and the jump is
        // taken.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(testByte,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int jumpTarget;
        try {
            // The helper receives cs, nextEip, the displacement and zflag, and returns the new eip
            // for both outcomes. Any ProcessorException it raises is handled below.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    nextEip, jumpOffset, zflag);
        } catch (ProcessorException e) {
            // From here on, carry, parity, sign and overflow come from the bitwise TEST result.
            // Aux carry still keeps the value from the increment.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incrementedBx);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = newEdi;
            cpu.ebx = newEbx;
            // 24 is where the jump starts, the end position of the TEST in getPositions.
            cpu.eip += 24;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // This is the normal path: the same TEST flags as in the jump-fault case are computed and
        // written.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incrementedBx);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is set outright to jumpTarget, not advanced, because the JZ helper already chose
        // between the taken target and nextEip.
        cpu.eip = jumpTarget;
        cpu.edi = newEdi;
        cpu.ebx = newEbx;
        return 7;
    }

    /**
     * Byte length of the block's guest code; it matches the 26 passed when computing nextEip and
     * the final getPositions entries.
     */
    public int getX86Length() {
        return 26;
    }

    /**
     * Number of x86 instructions in the block; it matches the seven distinct values in
     * getPositions (2, 4, 7, 14, 17, 24, 26) and the value execute returns.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * Returns a new 38-entry array of microcode values each time it is called. The two large
     * entries are the same fixed displacements that execute uses for the table load and the TEST
     * read. The array length must stay equal to the number of entries filled and to the length of
     * getPositions.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[38];
        int pointer = 0;
        codes[pointer++] = 25;
        codes[pointer++] = 54;
        codes[pointer++] = 15;
        codes[pointer++] = 56;
        codes[pointer++] = 199;
        codes[pointer++] = 206;
        codes[pointer++] = 208;
        codes[pointer++] = 26;
        codes[pointer++] = 13;
        codes[pointer++] = 96;
        codes[pointer++] = 206;
        codes[pointer++] = 210;
        codes[pointer++] = 14;
        codes[pointer++] = 229;
        codes[pointer++] = 1890448;
        codes[pointer++] = 334;
        codes[pointer++] = 169;
        codes[pointer++] = 206;
        codes[pointer++] = 0;
        codes[pointer++] = 175;
        codes[pointer++] = 14;
        codes[pointer++] = 314;
        codes[pointer++] = 310;
        codes[pointer++] = 66;
        codes[pointer++] = 0;
        codes[pointer++] = 14;
        codes[pointer++] = 229;
        codes[pointer++] = 1889858;
        codes[pointer++] = 22;
        codes[pointer++] = 26;
        codes[pointer++] = 1;
        codes[pointer++] = 57;
        codes[pointer++] = 39;
        codes[pointer++] = 0;
        codes[pointer++] = 2;
        codes[pointer++] = 8;
        codes[pointer++] = 29;
        codes[pointer++] = 45;
        return codes;
    }

    /**
     * Returns 38 entries, one for each getMicrocodes entry, in the same order. Each value is the
     * byte offset at which that entry's instruction ends, so values never decrease. The offsets
     * that follow a faulting step (7, 14, 17, 24) are the same amounts execute adds to eip when
     * that step faults.
     */
    public int[] getPositions() {
        int[] positions = new int[38];
        int pointer = 0;
        positions[pointer++] = 2;
        positions[pointer++] = 2;
        positions[pointer++] = 2;
        positions[pointer++] = 2;
        positions[pointer++] = 4;
        positions[pointer++] = 4;
        positions[pointer++] = 7;
        positions[pointer++] = 7;
        positions[pointer++] = 7;
        positions[pointer++] = 7;
        positions[pointer++] = 7;
        positions[pointer++] = 7;
        positions[pointer++] = 14;
        positions[pointer++] = 14;
        positions[pointer++] = 14;
        positions[pointer++] = 14;
        positions[pointer++] = 14;
        positions[pointer++] = 14;
        positions[pointer++] = 14;
        positions[pointer++] = 17;
        positions[pointer++] = 17;
        positions[pointer++] = 17;
        positions[pointer++] = 17;
        positions[pointer++] = 17;
        positions[pointer++] = 17;
        positions[pointer++] = 24;
        positions[pointer++] = 24;
        positions[pointer++] = 24;
        positions[pointer++] = 24;
        positions[pointer++] = 24;
        positions[pointer++] = 24;
        positions[pointer++] = 24;
        positions[pointer++] = 24;
        positions[pointer++] = 24;
        positions[pointer++] = 26;
        positions[pointer++] = 26;
        positions[pointer++] = 26;
        positions[pointer++] = 26;
        return positions;
    }

    /**
     * Builds the block's toString() text, then one "index: value" line per microcode, for example
     * "0: 25" as the first of 38 lines. It calls getMicrocodes, so it shows whatever that method
     * currently returns.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
