/*
 * Runs a fixed run of 14 guest instructions against a Processor as one compiled protected-mode
 * block. It loads a word from DS at 2678958 into BX and shifts EBX by 13 to index a dword table at
 * 1890416. It reads a byte at that entry plus EBX, repeats the lookup with BX incremented, adds 2
 * to the word at 2678958, decrements BX, subtracts 10 from EBP and ends with a JNS branch.
 * Register and flag results stay in locals and reach cpu only on the last lines or inside a catch
 * block, which commits what has been computed so far, moves eip and reports the exception.
 * getX86Length, getX86Count, getMicrocodes and getPositions describe the same block, and
 * getDisplayString prints its microcode list.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The numbers in execute must agree with the metadata methods below: the 14 that execute returns
 * equals getX86Count, and the 58 used for the fall-through eip equals getX86Length.
 */
public class FAST_PM__1278581366 extends ProtectedModeTemplateBlock 
{

    /**
     * Returns 14 on every path, each catch block included, so a caller gets the full block count
     * even when a fault stopped the run early. cpu fields are assigned only just before a return,
     * never between two memory accesses, so a fault leaves cpu untouched except for what its own
     * catch block writes.
     */
    public int execute(Processor cpu)
    {
        // Fixed count of guest instructions in the block; no path lowers it when a fault ends
        // execution early.
        int instructionCount = 14;
        Segment ds;
        // DS is read from cpu once into the local ds, and every later segment load reuses that
        // local, so all data accesses in the block go through the segment captured at entry.
        Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // Address 2678958 is also the location that the counter update near the end reads and
        // writes back with 2 added, so this load sees the value from before that update.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2678958);
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        try
        {
            // First memory access of the block; nothing has been computed for cpu yet, so its
            // catch block only has to report the fault.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment,
                    addr0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
            // Adding 0 leaves eip at the block start, because the fault came from the first step.
            cpu.eip += 0;
            // eip is settled before handleProtectedModeException is called, and the method returns
            // right after, so no later step runs.
            cpu.handleProtectedModeException(e);
            // The full count of 14 is returned even though no step completed.
            return instructionCount;
        }
        // Value of the first load; it is merged into EBX once, below, and not read again after
        // that.
        int loadedWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        // Segment for the table read, taken again from the same ds local.
        Segment tableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Holds EBX after the loaded word goes through the BX store helper; it is assigned inside
        // the address expression below and reused by the next steps and by every later catch
        // block.
        int ebx_nef_STORE0_BX_ebx_reg0;
        // Evaluated innermost first: EBX with the new BX is loaded as EDI, EDI and the count 13 go
        // to the SHR helper, the result is stored as EDI again, and the 4EDI address helper
        // combines that EDI with base 1890416. The shifted EDI lives only inside this expression,
        // so each catch block rebuilds it from the saved EBX.
        int addr0_nef_ADDR_4EDI_addr0_edi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                loadedWord)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try
        {
            // Table read. A fault here comes after the BX store and the shift, so the catch block
            // must commit both results and the shift's flags.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment,
                    addr0_nef_ADDR_4EDI_addr0_edi);
        } catch (ProcessorException e) {
            // Rebuilds the shifted EDI from the saved EBX with the same helper chain as the
            // address expression, since that value was never kept in a local.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry and overflow are given the value before the shift through the reg2 helper,
            // while parity, zero and sign are given the shifted result; each flag helper takes the
            // current cpu flag as its first argument.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags and registers are written before eip moves and before the exception is
            // reported. ECX is left unchanged here; only the later catch blocks commit it.
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            // 12 is one of the offsets listed by getPositions; with eip 1000 at entry, the
            // exception is reported with eip 1012.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // Dword read from the table; it replaces EDI and is the base of the byte read that
        // follows.
        int tableEntry = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // Segment for the first byte read, again from the ds local.
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the table entry stored as EDI plus the saved EBX, built by chaining the
        // EDI and EBX address helpers after a reset.
        int addr0_nef_ADDR_EBX_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry)), ebx_nef_STORE0_BX_ebx_reg0);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try
        {
            // First byte read; a fault here comes after the table read has completed.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment,
                    addr0_nef_ADDR_EBX_addr0_ebx);
        } catch (ProcessorException e) {
            // EDI in this catch block is the loaded table entry, not the shifted index, because
            // the table read that overwrote EDI finished before the byte read failed.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry);
            // Flags are still those of the single shift, rebuilt from the saved EBX in the same
            // way as in the previous catch block.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry)), ebx_nef_STORE0_BX_ebx_reg0);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            // 19 also appears in getPositions; with eip 1000 at entry, the exception is reported
            // with eip 1019.
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // First byte, kept until the end, where it goes into CL; every later catch block also
        // writes it into CL before reporting.
        int loadedByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment secondTableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // EBX after BX goes through the INC helper; it replaces the older EBX for all later
        // address work, while the older value is still used to rebuild the first shift's flags.
        int ebx_nef_STORE0_BX_ebx_reg01;
        // Same lookup as the first, but EBX is first rebuilt with BX passed through the INC
        // helper, then shifted by 13 into EDI and combined with 1890416. The resulting index
        // differs from the first lookup only when the increment changes bits that survive the
        // shift.
        int addr0_nef_ADDR_4EDI_addr0_edi1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try
        {
            // Second table read; a fault here comes after the first byte read and the BX
            // increment.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondTableSegment,
                    addr0_nef_ADDR_4EDI_addr0_edi1);
        } catch (ProcessorException e) {
            // CL is built from cpu.ecx and the first byte, because the main path only writes ECX
            // at the very end.
            int ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,
                    loadedByte);
            // EDI is rebuilt from the incremented EBX, the value the failing address was built
            // from.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg01))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry is chained: the inner call gives the first shift's carry from the older EBX,
            // and the outer call uses that as the prior value for the second shift on the
            // incremented EBX. No INC result is fed into carry.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity, zero and sign start from the INC helper's flag for BX plus one and then pass
            // through the second shift's flag helper as its prior value.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg01))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Auxiliary carry comes only from the INC helper, since no shift helper here supplies
            // it.
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg01))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg01))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg01))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            // This catch block and the later ones also set the auxiliary carry flag, which the two
            // earlier catch blocks leave alone.
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            // 29 is another offset from getPositions; eip 1000 at entry becomes 1029 when the
            // exception is reported.
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // Second table entry; it becomes EDI and the base of the second byte read.
        int secondTableEntry = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment secondByteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Declared outside the expression so the EDI stored inside the address computation stays
        // available to the remaining catch blocks and to the final commit.
        int edi_nef_STORE0_EDI_reg0;
        // Address is the second table entry plus the incremented EBX.
        int addr0_nef_ADDR_EBX_addr0_ebx1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondTableEntry)),
                ebx_nef_STORE0_BX_ebx_reg01);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        try
        {
            // Second byte read; a fault here comes after the second table read.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(secondByteSegment,
                    addr0_nef_ADDR_EBX_addr0_ebx1);
        } catch (ProcessorException e) {
            // Same ECX, flag and register values as the previous catch block, except that EDI is
            // now the second table entry.
            int ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,
                    loadedByte);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg01))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg01))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg01))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi_nef_STORE0_EDI_reg0), ebx_nef_STORE0_BX_ebx_reg01);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            // Eip moves 36 bytes, so entry eip 1000 becomes 1036.
            cpu.eip += 36;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // Second byte, written into CH at the end on top of the CL merge.
        int secondLoadedByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        Segment counterWriteSegment;
        // Read and write share one segment and one address, so the update is a read-modify-write
        // of the word at 2678958, the same location as the very first load.
        Segment counterReadSegment = counterWriteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int counterWriteAddress;
        int counterReadAddress = counterWriteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678958);
        // The main path computes the CL/CH merge and the BX decrement only after this store, so
        // its catch block has to recompute them itself.
        try
        {
            // adds 2 to the word counter in memory
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(counterWriteSegment,
                    counterWriteAddress,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(counterReadSegment,
                    counterReadAddress), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
        } catch (ProcessorException e) {
            // CL is set from the first byte on top of cpu.ecx, then CH from the second byte on top
            // of that result.
            int ecx_nef_STORE0_CH_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,
                    loadedByte), secondLoadedByte);
            // BX of the incremented EBX goes through the DEC helper to give the committed EBX.
            int ebx_nef_STORE0_BX_ebx_reg02 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01)));
            // Carry still comes from the two chained shifts, because no DEC carry helper is
            // called; every other flag here comes from the DEC of BX.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg01)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_DEC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01)));
            boolean aflag_nef_DEC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01)));
            boolean zflag_nef_DEC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01)));
            boolean sflag_nef_DEC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01)));
            // Overflow is computed inline and passed straight to the setter, with no local.
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01))));
            cpu.setSignFlag(sflag_nef_DEC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_DEC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_DEC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg02;
            cpu.ecx = ecx_nef_STORE0_CH_ecx_reg0;
            // 41 is the offset from getPositions for this step; entry eip 1000 becomes 1041.
            cpu.eip += 41;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // Main-path ECX: CL from the first byte, then CH from the second, both on top of cpu.ecx.
        int ecx_nef_STORE0_CH_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,
                loadedByte), secondLoadedByte);
        // Main-path EBX after the DEC of BX; this is the value committed at the end.
        int ebx_nef_STORE0_BX_ebx_reg02 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg01,
                ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01)));
        int reg0_nef_LOAD0_EBP_ebp;
        int reg1_nef_LOAD1_ID_immediate;
        int reg0_nef_SUB_reg0_reg1;
        // EBP minus 10. The loaded EBP, the immediate and the difference each stay in a local,
        // because the SUB flag helpers below need all three.
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10)));
        // Code segment captured for the branch helper.
        Segment cs = cpu.cs;
        // Fall-through eip is cpu.eip plus 58, the length that getX86Length reports as 0x3a; entry
        // eip 1000 gives 1058.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                58);
        // Immediate 5585, passed to the branch helper as its operand.
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5585);
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        // The sign of the EBP minus 10 result decides the branch; per x86 JNS, the jump is taken
        // when that flag is clear.
        boolean jumpSignFlag = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNS_O32_cs_eip_reg0_sflag;
        try
        {
            // The helper receives cs, the fall-through eip, the immediate and the sign flag, and
            // its result becomes the final eip; it may throw ProcessorException, which is caught
            // below.
            eip_nef_JNS_O32_cs_eip_reg0_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, jumpSignFlag);
        } catch (ProcessorException e) {
            // Every register except eip is committed as the main path would commit it, recomputed
            // here because the main path builds ECX, EBX and the SUB flags after the branch.
            int ecx_nef_STORE0_CH_ecx_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,
                    loadedByte), secondLoadedByte);
            int ebx_nef_STORE0_BX_ebx_reg03 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg01,
                    ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01)));
            // EBP is taken from the SUB result already computed before the branch.
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
            int reg2_nef_SUB_reg0;
            // reg2 holds EBP before the subtraction; carry compares it with the immediate 10,
            // while auxiliary carry and overflow need the result, the immediate and the original
            // value together.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
                    reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg01;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg03;
            cpu.ecx = ecx_nef_STORE0_CH_ecx_reg01;
            // Eip moves 52 bytes, not the 58 of the fall-through, so entry eip 1000 becomes 1052
            // when the exception is reported.
            cpu.eip += 52;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int reg2_nef_SUB_reg0;
        // Main-path SUB flags, computed from the same three locals as in the catch block above.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
                reg1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All six status flags written here come from the subtraction; the shift, INC and DEC
        // flags computed earlier in the main path never reach cpu.
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // eip is assigned rather than incremented, because the branch helper's result already
        // starts from cpu.eip.
        cpu.eip = eip_nef_JNS_O32_cs_eip_reg0_sflag;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        cpu.ebx = ebx_nef_STORE0_BX_ebx_reg02;
        cpu.ecx = ecx_nef_STORE0_CH_ecx_reg0;
        // The same count of 14 is returned whether or not the branch is taken.
        return instructionCount;
    }

    /**
     * 58 bytes; equals the fall-through offset used in execute and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 0x3a;
    }

    /**
     * 0xe is 14, the count that execute returns; getPositions holds exactly 14 distinct offsets.
     */
    public int getX86Count()
    {
        return 0xe;
    }

    /**
     * Builds a new array on each call, so a caller can change the result without affecting later
     * calls. Immediates from execute also appear here: 2678958 at indexes 2 and 58, 1890416 at 16
     * and 41, 13 at 10 and 35, 2 at 61, 10 at 68 and 5585 at 74.
     */
    public int[] getMicrocodes()
    {
        // Same length, 76, as the array that getPositions returns, so each index has a position.
        int[] microcodes = new int[76];
        microcodes[0] = 14;
        microcodes[1] = 229;
        // 2678958 is the address of the first word load in execute.
        microcodes[2] = 2678958;
        microcodes[3] = 9;
        microcodes[4] = 15;
        microcodes[5] = 0;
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
        // 1890416 is the table base used by the first lookup in execute.
        microcodes[16] = 1890416;
        microcodes[17] = 334;
        microcodes[18] = 169;
        microcodes[19] = 206;
        microcodes[20] = 0;
        microcodes[21] = 14;
        microcodes[22] = 314;
        microcodes[23] = 310;
        microcodes[24] = 22;
        microcodes[25] = 94;
        microcodes[26] = 0;
        microcodes[27] = 25;
        microcodes[28] = 54;
        microcodes[29] = 15;
        microcodes[30] = 56;
        microcodes[31] = 199;
        microcodes[32] = 206;
        microcodes[33] = 208;
        microcodes[34] = 26;
        microcodes[35] = 13;
        microcodes[36] = 96;
        microcodes[37] = 206;
        microcodes[38] = 210;
        microcodes[39] = 14;
        microcodes[40] = 229;
        // 1890416 again, the base of the second lookup.
        microcodes[41] = 1890416;
        microcodes[42] = 334;
        microcodes[43] = 169;
        microcodes[44] = 206;
        microcodes[45] = 0;
        microcodes[46] = 14;
        microcodes[47] = 314;
        microcodes[48] = 310;
        microcodes[49] = 22;
        microcodes[50] = 144;
        microcodes[51] = 0;
        microcodes[52] = 25;
        microcodes[53] = 77;
        microcodes[54] = 15;
        microcodes[55] = 78;
        microcodes[56] = 14;
        microcodes[57] = 229;
        // 2678958 again, the address of the read-modify-write in execute.
        microcodes[58] = 2678958;
        microcodes[59] = 9;
        microcodes[60] = 27;
        // 2, the same value as the word immediate that execute adds to the counter.
        microcodes[61] = 2;
        microcodes[62] = 20;
        microcodes[63] = 21;
        microcodes[64] = 35;
        microcodes[65] = 0;
        microcodes[66] = 241;
        microcodes[67] = 168;
        // 10, the same value as the immediate subtracted from EBP.
        microcodes[68] = 10;
        microcodes[69] = 16;
        microcodes[70] = 257;
        microcodes[71] = 167;
        microcodes[72] = 2;
        microcodes[73] = 255;
        // 5585, the same value as the immediate passed to the branch helper.
        microcodes[74] = 5585;
        microcodes[75] = 422;
        return microcodes;
    }

    /**
     * Returns a new 76-entry array that lines up index by index with getMicrocodes. Its values
     * never decrease, run from 7 to 58 and take 14 distinct values, matching getX86Count.
     */
    public int[] getPositions()
    {
        int[] positions = new int[76];
        positions[0] = 7;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 9;
        positions[7] = 9;
        // 12 matches the eip step used when the first table read fails.
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 12;
        // 19 matches the eip step used when the first byte read fails.
        positions[14] = 19;
        positions[15] = 19;
        positions[16] = 19;
        positions[17] = 19;
        positions[18] = 19;
        positions[19] = 19;
        positions[20] = 19;
        positions[21] = 22;
        positions[22] = 22;
        positions[23] = 22;
        positions[24] = 22;
        positions[25] = 22;
        positions[26] = 22;
        positions[27] = 24;
        positions[28] = 24;
        positions[29] = 24;
        positions[30] = 24;
        positions[31] = 26;
        positions[32] = 26;
        // 29 matches the eip step used when the second table read fails.
        positions[33] = 29;
        positions[34] = 29;
        positions[35] = 29;
        positions[36] = 29;
        positions[37] = 29;
        positions[38] = 29;
        // 36 matches the eip step used when the second byte read fails.
        positions[39] = 36;
        positions[40] = 36;
        positions[41] = 36;
        positions[42] = 36;
        positions[43] = 36;
        positions[44] = 36;
        positions[45] = 36;
        positions[46] = 39;
        positions[47] = 39;
        positions[48] = 39;
        positions[49] = 39;
        positions[50] = 39;
        positions[51] = 39;
        // 41 matches the eip step used when the counter update fails.
        positions[52] = 41;
        positions[53] = 41;
        positions[54] = 41;
        positions[55] = 41;
        positions[56] = 49;
        positions[57] = 49;
        positions[58] = 49;
        positions[59] = 49;
        positions[60] = 49;
        positions[61] = 49;
        positions[62] = 49;
        positions[63] = 49;
        positions[64] = 49;
        positions[65] = 49;
        // 52 matches the eip step used when the branch helper fails.
        positions[66] = 52;
        positions[67] = 52;
        positions[68] = 52;
        positions[69] = 52;
        positions[70] = 52;
        positions[71] = 52;
        // 58 equals getX86Length and the fall-through offset in execute; indexes 72 to 75 are the
        // last group.
        positions[72] = 58;
        positions[73] = 58;
        positions[74] = 58;
        positions[75] = 58;
        return positions;
    }

    /**
     * Output starts with toString and a newline, followed by one "index: value" line per
     * microcode; for this block that is 77 lines, the last being "75: 422".
     */
    public String getDisplayString()
    {
        StringBuilder builder;
        int index;
        builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        // getMicrocodes builds a fresh array, so it is called once and the loop reads that local.
        int[] microcodes = getMicrocodes();
        index = 0;
        // The loop runs over the full 76 entries; with an empty array, only the toString line
        // would remain.
        while (index < microcodes.length)
        {
            builder.append(index).append(": ").append(microcodes[index]).append('\n');
            index++;
        }
        return builder.toString();
    }
}
