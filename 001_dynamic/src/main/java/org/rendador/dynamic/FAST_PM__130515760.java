/*
 * Runs a fixed run of seven guest instructions against the Processor in one call, working on its
 * registers, flags and DS-relative memory directly. execute derives EDI from EBX by a shift of 13
 * and loads a dword through DS at an address built from an immediate and that EDI. It then stores
 * the CL byte at EDI plus EBX, reads a byte at a fixed immediate address, ANDs AH with -7, and
 * tests the byte with 1 to choose the next EIP through a conditional jump. Results stay in locals
 * until the end, when flags, EDI, EAX and EIP are written together. Each memory access and the
 * jump has its own try block whose handler commits only the state the earlier steps reached,
 * advances EIP to that step and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields of its own, so every call to execute starts from the live Processor values and
 * one instance can be run repeatedly.
 */
public class FAST_PM__130515760 extends ProtectedModeTemplateBlock {
    /**
     * Returns 7 on every path, the four fault paths included, so the return value alone does not
     * show whether a step faulted; the EIP committed before the exception shows how far the block
     * got.
     */
    public int execute(Processor cpu) {
        int instructionCount = 7;
        Segment ds;
        // DS is read once here and reused for the dword load, the byte store and the byte read, so
        // all three accesses go through the same segment object fetched at the start.
        Segment dwordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int ebx;
        // EBX is loaded through the ebx local, shifted right by 13 into EDI, and the address
        // helper combines that EDI with the immediate 1890448; with EBX = 0x12000 and a logical
        // shift, EDI becomes 9. The ebx local is kept because the byte-store address and every
        // handler reuse it rather than rereading cpu.ebx.
        int dwordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890448),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int loadedDword;
        try {
            // This load can raise ProcessorException; nothing has been written to cpu yet when it
            // does, and its result only becomes EDI further down.
            loadedDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dwordSegment,
                    dwordAddress);
        } catch (ProcessorException e) {
            // On a fault, commit the register and flag state reached so far before handing over the exception
            int eax;
            // AH is ANDed with -7 and stored back into the rest of EAX. The handler rebuilds this
            // from cpu.eax because the normal path computes it only after the memory steps.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax = cpu.eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
            // EDI here is the shifted EBX, since the dword that would have replaced it never
            // arrived.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Each flag is rebuilt from the shift by 13. Carry and overflow pass the no-operand
            // BITWISE_FLAGS_O8 value, the shift operand and the count to the SHR flag helpers.
            // Parity, zero and sign first derive a flag from the AH AND result and then pass it
            // with the shifted value and the count.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1890448),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags, EDI and EAX are committed before the exception is handed over, so the
            // processor holds the results of every step that finished before the load.
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edi = newEdi;
            cpu.eax = newEax;
            // EIP moves 8 bytes in, matching the position getPositions records for this load's
            // microcodes; the 15, 18 and 25 used below match their own steps the same way.
            cpu.eip += 8;
            // Runs only after all registers are written; calling it earlier would leave cpu at its
            // pre-block values when it runs.
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // From here on, EDI stands for the loaded dword, not the shifted EBX.
        int dwordValue = loadedDword;
        Segment byteWriteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int newEdi;
        // The store address is the loaded dword, now the new EDI, plus the original EBX, built on
        // a reset address. newEdi is assigned inside this expression and is what every later
        // handler and the success path commit as EDI.
        int byteWriteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dwordValue)), ebx);
        // Only the low byte of ECX is taken; ECX itself is never written back.
        int cl = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx);
        try {
            // A fault here means the dword load succeeded, so this handler commits the loaded
            // value as EDI.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(byteWriteSegment,
                    byteWriteAddress, cl);
        } catch (ProcessorException e) {
            int eax;
            // The load and store steps compute no flags, so EAX and the flags are rebuilt exactly
            // as in the first handler and only EDI differs.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax = cpu.eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEdi), ebx);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edi = newEdi;
            cpu.eax = newEax;
            // 15 bytes in, the position recorded for the store's microcodes.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment byteReadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address comes only from the immediate 1889858 on a reset base; unlike the dword
        // load, it does not depend on any register.
        int byteReadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889858);
        int loadedByte;
        try {
            // When this read faults, the byte store has already happened, so memory has changed
            // even though the block reports a fault.
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteReadSegment,
                    byteReadAddress);
        } catch (ProcessorException e) {
            int eax;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax = cpu.eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889858);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            // EDI is the loaded dword here as well, because both earlier memory steps completed.
            cpu.edi = newEdi;
            cpu.eax = newEax;
            // 18 bytes in, matching the byte read's recorded position.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int byteValue = loadedByte;
        int eax;
        // The normal path computes the AH result only now. It depends on no memory value, so doing
        // it earlier or later does not change the result.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax = cpu.eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
        Segment cs = cpu.cs;
        // The fall-through EIP uses the length 27, the same value getX86Length returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                27);
        // 29 is the jump displacement handed to the JZ helper together with nextEip and the zero
        // flag.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int andResult;
        // The test keeps only bit 0 of the loaded byte: a byte of 6 gives andResult 0 and a byte
        // of 7 gives 1. The zero flag derived from it decides the branch, and andResult is kept
        // for parity and sign.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(byteValue,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int targetEip;
        try {
            // The jump helper takes CS and can throw, so the target is only computed here and is
            // written to cpu.eip at the end.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException e) {
            // Every earlier step has finished at this point, so the flags now come from the byte
            // test, not from the shift.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
            // Carry and overflow come from BITWISE_FLAGS_O8 with no operand, while parity and sign
            // use andResult.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edi = newEdi;
            cpu.eax = faultEax;
            // 25 bytes in, the position of the jump's microcodes; on this path cpu.eip is advanced
            // and never set to targetEip.
            cpu.eip += 25;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // The success path uses the same flag sources as the jump handler.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // EIP is replaced outright with the jump helper's result, which was built from nextEip, so
        // no separate increment is needed.
        cpu.eip = targetEip;
        cpu.edi = newEdi;
        cpu.eax = newEax;
        return instructionCount;
    }

    /**
     * Byte length of the block; it matches the 27 that execute passes to the EIP update and the
     * last entries of getPositions.
     */
    public int getX86Length() {
        return 27;
    }

    /**
     * The same 7 that execute returns on every path.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * Builds a new 40-entry array on each call, so a caller can change the result without
     * affecting later calls. Entries pair index by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[40];

        microcodes[0] = 46;
        microcodes[1] = 26;
        microcodes[2] = -7;
        microcodes[3] = 57;
        microcodes[4] = 60;
        microcodes[5] = 39;
        microcodes[6] = 199;
        microcodes[7] = 206;
        microcodes[8] = 208;
        microcodes[9] = 26;
        microcodes[10] = 13;
        microcodes[11] = 96;
        microcodes[12] = 206;
        microcodes[13] = 210;
        microcodes[14] = 14;
        microcodes[15] = 229;
        microcodes[16] = 1890448;
        microcodes[17] = 334;
        microcodes[18] = 169;
        microcodes[19] = 206;
        microcodes[20] = 0;
        microcodes[21] = 137;
        microcodes[22] = 14;
        microcodes[23] = 314;
        microcodes[24] = 310;
        microcodes[25] = 66;
        microcodes[26] = 0;
        microcodes[27] = 14;
        microcodes[28] = 229;
        microcodes[29] = 1889858;
        microcodes[30] = 22;
        microcodes[31] = 26;
        microcodes[32] = 1;
        microcodes[33] = 57;
        microcodes[34] = 39;
        microcodes[35] = 0;
        microcodes[36] = 2;
        microcodes[37] = 8;
        microcodes[38] = 29;
        microcodes[39] = 45;

        return microcodes;
    }

    /**
     * Parallel to getMicrocodes: entry i gives the byte position for microcode i. The values never
     * decrease, rising from 3 to 27.
     */
    public int[] getPositions() {
        int[] microcodePositions = new int[40];

        microcodePositions[0] = 3;
        microcodePositions[1] = 3;
        microcodePositions[2] = 3;
        microcodePositions[3] = 3;
        microcodePositions[4] = 3;
        microcodePositions[5] = 3;
        microcodePositions[6] = 5;
        microcodePositions[7] = 5;
        // The group at 8, like the later groups at 15, 18 and 25, matches the EIP advance in one
        // of execute's four fault handlers; changing one side alone would put them out of step.
        microcodePositions[8] = 8;
        microcodePositions[9] = 8;
        microcodePositions[10] = 8;
        microcodePositions[11] = 8;
        microcodePositions[12] = 8;
        microcodePositions[13] = 8;
        microcodePositions[14] = 15;
        microcodePositions[15] = 15;
        microcodePositions[16] = 15;
        microcodePositions[17] = 15;
        microcodePositions[18] = 15;
        microcodePositions[19] = 15;
        microcodePositions[20] = 15;
        microcodePositions[21] = 18;
        microcodePositions[22] = 18;
        microcodePositions[23] = 18;
        microcodePositions[24] = 18;
        microcodePositions[25] = 18;
        microcodePositions[26] = 18;
        microcodePositions[27] = 25;
        microcodePositions[28] = 25;
        microcodePositions[29] = 25;
        microcodePositions[30] = 25;
        microcodePositions[31] = 25;
        microcodePositions[32] = 25;
        microcodePositions[33] = 25;
        microcodePositions[34] = 25;
        microcodePositions[35] = 25;
        // The final group sits at 27, the block length that getX86Length reports.
        microcodePositions[36] = 27;
        microcodePositions[37] = 27;
        microcodePositions[38] = 27;
        microcodePositions[39] = 27;

        return microcodePositions;
    }

    /**
     * Calls getMicrocodes, which allocates a fresh table. The output is the toString header
     * followed by one "index: value" line per entry, 41 lines in all, the first entry line reading
     * 0: 46.
     */
    public String getDisplayString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();

        for (int i=0; i<microcodes.length; i++) {
            sBuilder.append(i).append(": ").append(microcodes[i]).append('\n');
        }

        return sBuilder.toString();
    }
}
