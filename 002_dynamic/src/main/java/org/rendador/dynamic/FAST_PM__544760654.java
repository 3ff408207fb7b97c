/*
 * Runs a fixed sequence of 13 x86 instructions in protected mode against a Processor. The sequence
 * is: paired double shifts on ECX and then on EDX with EBP as the second operand, two additions of
 * a memory dword into EBP, masks with 4095, three byte loads through register-formed addresses, a
 * dword load tested with an all-ones mask, and a closing conditional branch. execute keeps every
 * intermediate register and flag value in locals and assigns no cpu field until a path ends, so
 * any step can still rebuild earlier results from the untouched cpu fields. Each memory read and
 * the branch sits in its own try. Its catch rebuilds the state of the instructions that completed
 * before it, commits that state, moves eip to the start of the failing instruction and passes the
 * exception to cpu. The accessors describe the same run as a byte length, an instruction count and
 * two parallel per-microcode tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class declares no fields, so an instance carries no state between calls; everything execute
 * needs comes from the Processor argument and from literals in the method body.
 */
public class FAST_PM__544760654 extends ProtectedModeTemplateBlock
{


/**
 * Returns 13 on every path, the same figure as getX86Count, whether the block reaches the branch
 * or stops at an exception. The early paths signal where they stopped only through cpu.eip and the
 * handleProtectedModeException call.
 */
public int execute(Processor cpu)
{
    // Pending flag values. Each catch assigns only the flags that its completed instructions
    // produce and passes only those to cpu setters, so any other flag keeps whatever cpu already
    // held.
    boolean ofn;
    boolean sfn;
    boolean zfn;
    boolean afn;
    boolean pfn;
    boolean cfn;
    // Snapshot of cpu.ebp, assigned inside the argument lists of the ECX expressions: in the first
    // two catches and again on the main path. Every later use reads this snapshot, not cpu.ebp, so
    // both EBP additions start from the value the block was entered with.
    int ebp;
    int addr;
    // Read from cpu once, in the expression that builds the first segment; every later access
    // reloads its segment from this same reference instead of reading cpu.ds again.
    Segment ds;
    Segment seg;

    // Never reassigned, so every return statement hands back 13.
    int ret = 13;

    // On a fault, each handler commits the state reached before the faulting instruction.
    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
    // The first address is base 0 plus the fixed displacement 1866356, paired with seg for the
    // dword read below.
    addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866356);
    int dword0;
    try {
        // dword0 becomes the addend of the first EBP addition. If this read throws, no cpu field
        // has been touched yet, which is why the catch can rebuild the two earlier ECX shifts from
        // cpu.ecx and cpu.ebp alone.
        dword0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg, addr);
    } catch (ProcessorException e) {
        // The inner shift uses count 22 on the entry ECX with EBP as second operand. Its stored
        // result is loaded back and shifted again with count 6, matching the two instructions
        // whose getPositions entries are 4 and 8.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp = cpu.ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)));
        // Each flag is built by nesting its helper twice. The inner call is seeded with cpu's
        // current flag and given the count-22 operands. The outer call is seeded with the inner
        // result and given the count-6 operands, so the second shift's flag logic is applied on
        // top of the first's. PF, ZF, SF and OF below follow the same pattern.
        cfn = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHLD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22))),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHLD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)));
        // The PF, ZF and SF helpers take the shifted result itself rather than the shift source.
        // Each of their arguments therefore contains a full recomputation of the matching shift
        // result.
        pfn = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22))),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)));
        zfn = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22))),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)));
        sfn = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22))),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)));
        ofn = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHLD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22))),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHLD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)));
        // The address is formed again from the same displacement before the commit.
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866356);
        // Only five flags are committed here. Auxiliary carry is left untouched because neither
        // completed shift computes it in this catch.
        cpu.setOverflowFlag(ofn);
        cpu.setSignFlag(sfn);
        cpu.setZeroFlag(zfn);
        cpu.setParityFlag(pfn);
        cpu.setCarryFlag(cfn);
        // ECX is the only register the two finished instructions change, so it is the only
        // register written back here.
        cpu.ecx = newEcx;
        // 8 is where the instruction holding this read starts: getPositions gives 8 for the second
        // instruction and 14 for this one. A block entered at eip 0x1000 therefore reports the
        // exception at 0x1008.
        cpu.eip += 8;
        // The registers and eip are set before this call, so it runs against the state at the
        // start of the failing instruction.
        cpu.handleProtectedModeException(e);
        return ret;
    }

    // This reads the same displacement as the first read, but as a separate read. dword1 feeds the
    // second EBP addition, which comes after the ECX mask and the two EDX shifts.
    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866356);
    int dword1;
    try {
        // If this read fails, four more instructions have completed than at the first read: the
        // first EBP addition, the ECX mask and both EDX shifts. That is why the catch rebuilds
        // three registers.
        dword1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg, addr);
    } catch (ProcessorException e) {
        // ECX passes through both shifts and then the mask with 4095, twelve one-bits in binary,
        // which stands for the instruction ending at 20 in getPositions.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp = cpu.ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
        // Declared without a value so the nested EDX expression can assign it inline. Java
        // evaluates arguments left to right, so it is set before the count-6 step reads it.
        int newEbp;
        // The EDX shifts take newEbp, the EBP value after adding dword0, as second operand rather
        // than the entry value, because the addition precedes them in instruction order.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                dword0))), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)));
        // For CF the innermost seed is the mask's flag result rather than cpu's carry, since the
        // mask is the last flag-writing instruction before the EDX shifts. The two shift helpers
        // are then layered on top, as in the first catch.
        cfn = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHLD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22))),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHLD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)));
        // PF, ZF and SF are seeded from the mask result, ECX after both shifts and the 4095 mask.
        // That seed then passes through the two EDX shift helpers, count 22 and then count 6.
        pfn = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095))),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22))),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)));
        // AF comes only from the first EBP addition: the helper receives the sum, dword0 and the
        // pre-addition EBP. Nothing later in this catch recomputes it, so this value is the one
        // committed.
        afn = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                dword0), dword0,
                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp)));
        zfn = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095))),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22))),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)));
        sfn = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095))),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22))),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)));
        ofn = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHLD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22))),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHLD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHLD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866356);
        cpu.setOverflowFlag(ofn);
        cpu.setSignFlag(sfn);
        cpu.setZeroFlag(zfn);
        cpu.setAuxiliaryCarryFlag(afn);
        cpu.setParityFlag(pfn);
        cpu.setCarryFlag(cfn);
        // The registers written back are exactly those the completed instructions changed: EBP
        // from the addition, EDX from its shifts and ECX from the mask.
        cpu.ebp = newEbp;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        // 28 is where the instruction holding the second dword read starts; getPositions lists 28
        // for the preceding shift and 34 for this instruction.
        cpu.eip += 28;
        cpu.handleProtectedModeException(e);
        return ret;
    }

    // Both dwords are loaded at this point. From here the main path forms the register values it
    // needs as addresses, keeping each one for the final commit.
    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int esi;
    int newEcx;
    // The byte address is ESI plus the masked ECX. newEcx is therefore first computed on the main
    // path here, inside the address expression, and reused later for the commit. The main path's
    // ebp snapshot is taken in the same expression.
    addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            esi = cpu.esi),
            newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp = cpu.ebp),
            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp),
            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095))));
    int byte0;
    try {
        // byte0 is later merged into AL. If this read fails, the second EBP addition and the EDX
        // mask have also completed, so the catch rebuilds both.
        byte0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, addr);
    } catch (ProcessorException e) {
        int newEbp;
        // EDX is recomputed as two shifts with newEbp followed by the 4095 mask, the same chain
        // the next main-path address uses.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                dword0))), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
        // These two locals are assigned inside the nested call below. Left-to-right evaluation
        // sets ebpBefore before the addition and ebpSum from its result, and both are ready before
        // the AF helper needs them.
        int ebpBefore;
        int ebpSum;
        // finalEbp is newEbp plus dword1, so the committed EBP carries both additions: entry EBP
        // plus dword0 plus dword1.
        int finalEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ebpBefore = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(newEbp),
                dword1));
        // The EDX mask is now the last flag-writing instruction, so CF and OF come straight from
        // the mask helper with no shift layered on, and PF, ZF and SF take the masked EDX value.
        cfn = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pfn = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
        // AF still comes from the second EBP addition, because the later mask step does not
        // produce it in this catch.
        afn = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ebpSum,
                dword1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpBefore));
        zfn = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
        sfn = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
        ofn = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi), newEcx);
        // From the second catch on, every catch commits the same six flags in the same order; the
        // first catch lacks only AF.
        cpu.setOverflowFlag(ofn);
        cpu.setSignFlag(sfn);
        cpu.setZeroFlag(zfn);
        cpu.setAuxiliaryCarryFlag(afn);
        cpu.setParityFlag(pfn);
        cpu.setCarryFlag(cfn);
        cpu.ebp = finalEbp;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        // 40 is the start of the byte0 instruction; getPositions gives 40 for the mask before it
        // and 43 for this read.
        cpu.eip += 40;
        cpu.handleProtectedModeException(e);
        return ret;
    }

    // The second byte address uses ESI again, now with the masked EDX. esi was captured for the
    // previous address and is reused, not reread from cpu.
    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int newEbp;
    int newEdx;
    // newEbp and newEdx are first formed on the main path here, nested inside the address. EDX
    // depends on newEbp, so the addition is evaluated inside the same expression before the shifts
    // consume it.
    addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            esi),
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
            dword0))), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095))));
    int byte1;
    try {
        // byte1 is later merged into BL. If this read fails the AL load has completed, so the
        // catch adds the EAX merge to the committed registers.
        byte1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, addr);
    } catch (ProcessorException e) {
        // The low byte of the entry EAX is replaced with byte0 through the AL store helper. The
        // flags and other registers match those of the previous catch.
        int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, byte0);
        int ebpBefore;
        int ebpSum;
        int finalEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ebpBefore = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(newEbp),
                dword1));
        cfn = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pfn = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
        afn = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ebpSum,
                dword1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpBefore));
        zfn = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
        sfn = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
        ofn = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi), newEdx);
        cpu.setOverflowFlag(ofn);
        cpu.setSignFlag(sfn);
        cpu.setZeroFlag(zfn);
        cpu.setAuxiliaryCarryFlag(afn);
        cpu.setParityFlag(pfn);
        cpu.setCarryFlag(cfn);
        cpu.ebp = finalEbp;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = eaxWithAl;
        // 43 is the start of the byte1 instruction, right after the byte0 instruction that spans
        // offsets 40 to 43.
        cpu.eip += 43;
        cpu.handleProtectedModeException(e);
        return ret;
    }

    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int eaxWithAl;
    // The third byte's address is formed from EAX after byte0 has gone into AL, so this read
    // depends on the first byte read. The merged value is kept and later committed to cpu.eax.
    addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, byte0));
    int byte2;
    try {
        byte2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, addr);
    } catch (ProcessorException e) {
        // byte1 is merged into BL starting from cpu.ebx. No earlier instruction in the block
        // changes EBX, so the entry value is the current one.
        int ebxWithBl = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, byte1);
        int ebpBefore;
        int ebpSum;
        int finalEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ebpBefore = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(newEbp),
                dword1));
        cfn = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pfn = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
        afn = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ebpSum,
                dword1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpBefore));
        zfn = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
        sfn = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
        ofn = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eaxWithAl);
        cpu.setOverflowFlag(ofn);
        cpu.setSignFlag(sfn);
        cpu.setZeroFlag(zfn);
        cpu.setAuxiliaryCarryFlag(afn);
        cpu.setParityFlag(pfn);
        cpu.setCarryFlag(cfn);
        cpu.ebp = finalEbp;
        cpu.ebx = ebxWithBl;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = eaxWithAl;
        // 46 is the start of the byte2 instruction.
        cpu.eip += 46;
        cpu.handleProtectedModeException(e);
        return ret;
    }

    seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // The address is the fixed displacement 1866328. The dword read here is the one tested before
    // the branch.
    addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866328);
    int dword2;
    try {
        // If this read fails, all three byte loads have completed, so the catch commits the AL, BL
        // and DL merges alongside the earlier registers.
        dword2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
    } catch (ProcessorException e) {
        // DL is merged into newEdx, the masked EDX, not into cpu.edx. The mask instruction comes
        // before this byte load, so its result is the register the byte lands in.
        int edxWithDl = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(newEdx, byte2);
        int ebxWithBl = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, byte1);
        int ebpBefore;
        int ebpSum;
        int finalEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ebpBefore = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(newEbp),
                dword1));
        cfn = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pfn = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
        afn = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ebpSum,
                dword1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpBefore));
        zfn = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
        sfn = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHLD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(22)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(newEbp),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(6)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)));
        ofn = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866328);
        cpu.setOverflowFlag(ofn);
        cpu.setSignFlag(sfn);
        cpu.setZeroFlag(zfn);
        cpu.setAuxiliaryCarryFlag(afn);
        cpu.setParityFlag(pfn);
        cpu.setCarryFlag(cfn);
        cpu.ebp = finalEbp;
        cpu.ebx = ebxWithBl;
        cpu.edx = edxWithDl;
        cpu.ecx = newEcx;
        cpu.eax = eaxWithAl;
        // 48 is the start of the instruction holding this read. The read and the later -1 mask
        // share the getPositions value 58, so they belong to one instruction spanning offsets 48
        // to 58.
        cpu.eip += 48;
        cpu.handleProtectedModeException(e);
        return ret;
    }

    // All reads have succeeded. These values feed the final commit, and the branch catch below
    // rebuilds the same values from the same inputs.
    int edxWithDl = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(newEdx, byte2);
    int ebxWithBl = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, byte1);
    int ebpBefore;
    int ebpSum;
    int finalEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ebpBefore = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(newEbp),
            dword1));
    // cs is read only for the branch helper; no other path uses it.
    Segment cs = cpu.cs;
    // 60 equals getX86Length, so nextEip is the address right after the last instruction. It is
    // passed with the offset to the branch helper.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 60);
    // The offset 67 also appears in getMicrocodes, among the entries grouped under 60, the last
    // instruction.
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(67);
    int andResult;
    // dword2 is masked with -1, which has all 32 bits set. andResult then supplies PF and SF, and
    // zfn is computed here, before the branch, because the branch helper takes it as an argument.
    zfn = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(dword2,
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-1)));
    int newEip;
    try {
        // The branch helper takes cs, the fall-through eip, the offset and ZF, and its return
        // value becomes the new eip. It can throw ProcessorException, which is handled like a
        // failing read.
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zfn);
    } catch (ProcessorException e) {
        // Every earlier instruction has completed when the branch throws, so this catch rebuilds
        // the full register set and the test's flags.
        int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(newEdx, byte2);
        int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, byte1);
        // Same value as finalEbp, rebuilt from ebpSum.
        int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpSum);
        cfn = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pfn = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        afn = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ebpSum, dword1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpBefore));
        sfn = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        ofn = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(ofn);
        cpu.setSignFlag(sfn);
        cpu.setZeroFlag(zfn);
        cpu.setAuxiliaryCarryFlag(afn);
        cpu.setParityFlag(pfn);
        cpu.setCarryFlag(cfn);
        cpu.ebp = faultEbp;
        cpu.ebx = faultEbx;
        cpu.edx = faultEdx;
        cpu.ecx = newEcx;
        cpu.eax = eaxWithAl;
        // 58 is the start of the branch, which spans offsets 58 to 60 in getPositions.
        cpu.eip += 58;
        cpu.handleProtectedModeException(e);
        return ret;
    }
    // These flags are formed after the branch because the branch helper needs only ZF. CF and OF
    // come from the test helper, PF and SF from andResult, and AF still carries the second EBP
    // addition.
    cfn = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    pfn = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    afn = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ebpSum, dword1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpBefore));
    sfn = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    ofn = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(ofn);
    cpu.setSignFlag(sfn);
    cpu.setZeroFlag(zfn);
    cpu.setAuxiliaryCarryFlag(afn);
    cpu.setParityFlag(pfn);
    cpu.setCarryFlag(cfn);
    // Unlike the exception paths, eip is assigned outright from the branch result rather than
    // advanced by an offset.
    cpu.eip = newEip;
    // The order of these writes does not change the outcome, since every value was formed before
    // the first write and none reads a cpu field after it.
    cpu.ebp = finalEbp;
    cpu.ebx = ebxWithBl;
    cpu.edx = edxWithDl;
    cpu.ecx = newEcx;
    cpu.eax = eaxWithAl;
    return ret;
}

public int getX86Length() {
    // Bytes covered by the block; it matches the last getPositions entry and the length passed
    // when computing nextEip.
    return 60;
}

public int getX86Count() {
    // Instruction count, equal to the number of distinct values in getPositions and to the value
    // execute returns.
    return 13;
}

public int[] getMicrocodes() {
    // Parallel to getPositions: both have 88 entries in the same order. The immediates that
    // execute uses, 22, 6, 4095, -1 and 67, appear inline among them. A new array is built on each
    // call, so a caller that changes it does not affect later calls.
    return new int[] {
                203, 271, 300, 22, 372, 205, 216, 203, 271, 300, 6, 372, 205, 216, 241, 14, 229, 31348, 215, 20, 257, 202, 0, 203, 168, 4095, 57, 205, 191, 220, 271, 300, 22, 372, 209, 216, 220, 271, 300, 6, 372, 209, 216, 241, 14, 229, 31348, 215, 20, 257, 202, 0, 220, 168, 4095, 57, 209, 191, 14, 313, 308, 22, 24, 0, 14, 313, 309, 22, 81, 0, 14, 307, 22, 115, 0, 14, 229, 31320, 169, 168, -1, 57, 191, 0, 2, 8, 67, 23
    };
}

public int[] getPositions() {
    // Each entry is the byte offset reached after the instruction its microcode belongs to. The
    // values never decrease and take 13 distinct values ending at 60. Each catch advances eip by
    // the value of the group before the failing instruction, for example 40 for the byte0 read,
    // whose group carries 43.
    return new int[] {
                4, 4, 4, 4, 4, 4, 4, 8, 8, 8, 8, 8, 8, 8, 14, 14, 14, 14, 14, 14, 14, 14, 14, 20, 20, 20, 20, 20, 20, 24, 24, 24, 24, 24, 24, 24, 28, 28, 28, 28, 28, 28, 28, 34, 34, 34, 34, 34, 34, 34, 34, 34, 40, 40, 40, 40, 40, 40, 43, 43, 43, 43, 43, 43, 46, 46, 46, 46, 46, 46, 48, 48, 48, 48, 48, 58, 58, 58, 58, 58, 58, 58, 58, 58, 60, 60, 60, 60
    };
}
}
