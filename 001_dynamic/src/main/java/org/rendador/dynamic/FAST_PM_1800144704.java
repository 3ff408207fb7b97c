/*
 * Runs a fixed run of guest code in protected mode as one Java method, reading and writing the
 * emulated processor through static microcode helpers. The execute path shifts EDX right by 13 to
 * pick a dword from a table at displacement 1890416, adds EDX to that dword to read a byte, then
 * does the same with ECX and displacement 1890448 to choose where that byte is written through BL.
 * It then tests bit 0 of the byte at 1889858 and takes a conditional short jump. Register and flag
 * results stay in locals and reach the processor only after every step that can raise a
 * ProcessorException has passed, or inside the handler for the step that raised it. getMicrocodes
 * and getPositions are parallel 55-entry tables, and getX86Length and getX86Count report the 39
 * and 10 that execute uses as its EIP advance and return value.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so an instance carries no state from one execute call to the next and each call
 * starts from the processor alone.
 */
public class FAST_PM_1800144704 extends ProtectedModeTemplateBlock {
    // On a fault, each handler commits the state reached before the faulting instruction and hands the exception to the processor.
    public int execute(Processor cpu) {
        // Equals getX86Count and is never changed, so every exit, including each fault exit,
        // reports the same count.
        int cumulativeCount = 10;
        Segment dss;
        // DS is captured once in dss, and every later segment load reads this copy, so all five
        // memory accesses in the block use the same segment value.
        Segment tableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dss = cpu.ds);
        // EDX is copied once; each fault handler rebuilds the shift from this copy instead of
        // reading the processor again.
        int tempEdx;
        // EDX is passed through EDI, shifted right by 13, and the 4EDI helper combines the shifted
        // value with the displacement 1890416. For example, EDX = 24576 gives 24576 >> 13 = 3 as
        // the index. The EDI value built here is not kept: the handler below and the later steps
        // compute their own.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx = cpu.edx))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int tableEntry;
        // First step that can raise a ProcessorException. Nothing has been written to the
        // processor yet, so the handler only has to apply the effects of the code before this
        // read.
        try {
            tableEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment,
                    tableAddress);
        } catch (ProcessorException e) {
            // EDI as it stands after the shift, which is the state the processor must show if the
            // table read fails.
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Shift flags are built only on fault paths. On the normal exit the final AND replaces
            // all five flags, so these values are never needed there. Carry takes the processor's
            // current carry, the unshifted value (reg2) and the count of 13.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity, zero and sign are computed from the shifted result (reg0 after SHR), unlike
            // carry and overflow, which use the unshifted value. Each helper also receives the
            // processor's current flag.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Overflow, like carry, is computed from the value before the shift and the count, not
            // from the shifted result.
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags and EDI are written to the processor only here, so a failed read leaves the
            // state the earlier steps produced and nothing from the steps that follow.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Only EDI changes before this read; EBX and every other register still hold their
            // values from before the block.
            cpu.edi = faultEdi;
            // EIP is advanced by 5, a value that also appears in getPositions, so EIP sits at that
            // offset within the block when the exception is handled.
            cpu.eip += 5;
            // After the processor takes the exception the method returns at once, and none of the
            // later loads, the store or the jump run.
            cpu.handleProtectedModeException(e);
            return cumulativeCount;
        }
        // The dword just read becomes the base that EDI holds for the next access.
        int sourceBase = tableEntry;
        Segment sourceSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dss);
        // The byte address is built from a reset address by adding the loaded entry (as EDI) and
        // the original EDX. An entry of 1000 with EDX 24576 would give 25576 within DS.
        int sourceAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(sourceBase)), tempEdx);
        int sourceByte;
        try {
            // Second step that can raise a ProcessorException.
            sourceByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(sourceSegment,
                    sourceAddress);
        } catch (ProcessorException e) {
            // Here EDI already holds the table entry, not the shifted EDX, because the load into
            // EDI finished before this byte read.
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(sourceBase);
            // The flags still come from the EDX shift, since the dword load between the shift and
            // this read does not change flags.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(sourceBase)), tempEdx);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = faultEdi;
            // Offset 12 marks this byte read. EBX is untouched because BL has not been written
            // yet.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return cumulativeCount;
        }
        // The byte that goes into BL and then to the destination address.
        int loadedByte = sourceByte;
        Segment destTableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dss);
        int tempEcx;
        // The second table lookup mirrors the first but uses ECX and displacement 1890448. For
        // example, ECX = 8192 shifts to index 1.
        int destTableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890448),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx = cpu.ecx))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int destTableEntry;
        try {
            // Third step that can raise a ProcessorException; the first two reads have succeeded
            // by now.
            destTableEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(destTableSegment,
                    destTableAddress);
        } catch (ProcessorException e) {
            // BL already holds the loaded byte at this point, so EBX is rebuilt from the current
            // cpu.ebx with its low byte replaced.
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx,
                    loadedByte);
            // EDI reflects the ECX shift, the latest write to it, and no longer the first table
            // entry.
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Two shifts have run by now. The inner call gives the flag after the EDX shift and is
            // passed as the prior flag to the ECX shift, so the nesting must follow the order of
            // the instructions. The same chaining holds for every flag in this handler and the
            // ones below.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890448),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = faultEdi;
            cpu.ebx = faultEbx;
            // Offset 20 marks the second table read. EDI and EBX are both committed because both
            // have been written by earlier steps.
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return cumulativeCount;
        }
        // The second loaded dword is the base that EDI keeps from here to the end of the block.
        int destBase = destTableEntry;
        Segment destSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dss);
        int tempEdi;
        // The destination is the second entry plus ECX. tempEdi keeps the entry because it is the
        // final EDI value on every later exit, both normal and faulting.
        int destAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                tempEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(destBase)), tempEcx);
        int tempEbx;
        // BL is first merged into a copy of EBX and then read back, so the stored byte is exactly
        // what BL holds. tempEbx is the value later committed as EBX.
        int storedByte = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(tempEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx,
                loadedByte));
        try {
            // The block's only memory store. If it raises an exception, nothing has been written
            // to memory.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(destSegment,
                    destAddress, storedByte);
        } catch (ProcessorException e) {
            // Same chained shift flags as the previous handler, since no instruction that changes
            // flags has run since the ECX shift.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    tempEdi), tempEcx);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // EDI and EBX already hold their final values, since the load into EDI and the write
            // to BL both came before the store.
            cpu.edi = tempEdi;
            cpu.ebx = tempEbx;
            // Offset 27 marks the store.
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return cumulativeCount;
        }
        Segment flagSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dss);
        // A fixed byte address of 1889858 in DS that does not depend on any register.
        int flagAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889858);
        int flagByte;
        try {
            // The last memory read, done after the store. A failure here leaves the stored byte in
            // place.
            flagByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(flagSegment,
                    flagAddress);
        } catch (ProcessorException e) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(tempEcx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889858);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Register state matches the store handler because nothing but this read has run
            // since. EIP is advanced to offset 30.
            cpu.edi = tempEdi;
            cpu.ebx = tempEbx;
            cpu.eip += 30;
            cpu.handleProtectedModeException(e);
            return cumulativeCount;
        }
        int testedByte = flagByte;
        // CS is read only here because the jump helper is the only step that needs it.
        Segment cs = cpu.cs;
        // EIP after all 39 bytes of the block, which is the address execution continues at when
        // the jump is not taken.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                39);
        // A branch displacement of 29, passed to the jump helper together with nextEip.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int maskedByte;
        boolean zflag;
        // Only bit 0 of the flag byte is kept, and ZF is set when that bit is clear. The same
        // boolean both becomes ZF and decides the jump. For example, byte 0x06 AND 1 gives 0, so
        // ZF is set and the jump is taken, while 0x07 gives 1 and execution falls through to
        // nextEip.
        boolean jumpCondition = zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(testedByte,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int targetEip;
        try {
            // The only step after the flag read that can raise a ProcessorException. It takes CS
            // along with nextEip, the displacement and the condition.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    nextEip, jumpOffset, jumpCondition);
        } catch (ProcessorException e) {
            // Flags here come from the AND alone; the earlier shift flags are dropped because the
            // AND sets all five again.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = tempEdi;
            cpu.ebx = tempEbx;
            // Offset 37 is the jump. EIP is advanced to it, not set to a target, because the
            // helper has not produced one.
            cpu.eip += 37;
            cpu.handleProtectedModeException(e);
            return cumulativeCount;
        }
        // On the normal exit the five flags are set from the masked byte. This is why no shift
        // flags are ever computed on this path.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Every flag, EIP, EDI and EBX is written only after the jump helper has returned, so no
        // processor register is left half updated.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is replaced by the branch result, not incremented, so it lands on either nextEip or
        // the jump target.
        cpu.eip = targetEip;
        cpu.edi = tempEdi;
        cpu.ebx = tempEbx;
        return cumulativeCount;
    }
    /**
     * Builds a new 55-entry array on each call, so a caller can change the result without
     * affecting later calls. The entries at indexes 10, 31 and 44 equal the three displacements
     * that execute uses.
     */
    public int[] getMicrocodes() {
        int[] buffer;
        buffer = new int[55];
        buffer[0] = 220;
        buffer[1] = 206;
        buffer[2] = 208;
        buffer[3] = 26;
        buffer[4] = 13;
        buffer[5] = 96;
        buffer[6] = 206;
        buffer[7] = 210;
        buffer[8] = 14;
        buffer[9] = 229;
        buffer[10] = 1890416;
        buffer[11] = 334;
        buffer[12] = 169;
        buffer[13] = 206;
        buffer[14] = 0;
        buffer[15] = 14;
        buffer[16] = 314;
        buffer[17] = 309;
        buffer[18] = 22;
        buffer[19] = 81;
        buffer[20] = 0;
        buffer[21] = 203;
        buffer[22] = 206;
        buffer[23] = 208;
        buffer[24] = 26;
        buffer[25] = 13;
        buffer[26] = 96;
        buffer[27] = 206;
        buffer[28] = 210;
        buffer[29] = 14;
        buffer[30] = 229;
        buffer[31] = 1890448;
        buffer[32] = 334;
        buffer[33] = 169;
        buffer[34] = 206;
        buffer[35] = 0;
        buffer[36] = 131;
        buffer[37] = 14;
        buffer[38] = 314;
        buffer[39] = 308;
        buffer[40] = 66;
        buffer[41] = 0;
        buffer[42] = 14;
        buffer[43] = 229;
        buffer[44] = 1889858;
        buffer[45] = 22;
        buffer[46] = 26;
        buffer[47] = 1;
        buffer[48] = 57;
        buffer[49] = 39;
        buffer[50] = 0;
        buffer[51] = 2;
        buffer[52] = 8;
        buffer[53] = 29;
        buffer[54] = 45;
        return buffer;
    }
    /**
     * The byte length of the block. execute passes the same 39 to the EIP update, and the last
     * four getPositions entries equal it.
     */
    public int getX86Length() {
        return 39;
    }
    /**
     * The instruction count. execute returns the same 10 from each of its exits.
     */
    public int getX86Count() {
        return 10;
    }
    /**
     * Parallel to getMicrocodes: entry i belongs with microcode i, and both arrays have 55
     * entries. Values never decrease and rise from 2 to 39 through ten distinct steps, matching
     * getX86Count. Each fault handler in execute advances EIP by 5, 12, 20, 27, 30 or 37, and all
     * of these appear in this list.
     */
    public int[] getPositions() {
        int[] buffer;
        buffer = new int[55];
        buffer[0] = 2;
        buffer[1] = 2;
        buffer[2] = 5;
        buffer[3] = 5;
        buffer[4] = 5;
        buffer[5] = 5;
        buffer[6] = 5;
        buffer[7] = 5;
        buffer[8] = 12;
        buffer[9] = 12;
        buffer[10] = 12;
        buffer[11] = 12;
        buffer[12] = 12;
        buffer[13] = 12;
        buffer[14] = 12;
        buffer[15] = 15;
        buffer[16] = 15;
        buffer[17] = 15;
        buffer[18] = 15;
        buffer[19] = 15;
        buffer[20] = 15;
        buffer[21] = 17;
        buffer[22] = 17;
        buffer[23] = 20;
        buffer[24] = 20;
        buffer[25] = 20;
        buffer[26] = 20;
        buffer[27] = 20;
        buffer[28] = 20;
        buffer[29] = 27;
        buffer[30] = 27;
        buffer[31] = 27;
        buffer[32] = 27;
        buffer[33] = 27;
        buffer[34] = 27;
        buffer[35] = 27;
        buffer[36] = 30;
        buffer[37] = 30;
        buffer[38] = 30;
        buffer[39] = 30;
        buffer[40] = 30;
        buffer[41] = 30;
        buffer[42] = 37;
        buffer[43] = 37;
        buffer[44] = 37;
        buffer[45] = 37;
        buffer[46] = 37;
        buffer[47] = 37;
        buffer[48] = 37;
        buffer[49] = 37;
        buffer[50] = 37;
        buffer[51] = 39;
        buffer[52] = 39;
        buffer[53] = 39;
        buffer[54] = 39;
        return buffer;
    }
    /**
     * Builds a text listing: the toString result on the first line, then one line per microcode in
     * the form index, colon, value, such as "0: 220".
     */
    public String getDisplayString() {
        StringBuilder dis = new StringBuilder();
        dis.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        // Walks all 55 entries of a fresh copy from getMicrocodes, so the listing always matches
        // what that method returns.
        for (int i = 0; i < microcodes.length; i++) {
            dis.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return dis.toString();
    }
}
